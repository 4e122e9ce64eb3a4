// Stand-in for the pendant host program: starts Apache Felix, hands its bundle context to the plug-in's
// activator, then does the host's part with the services the plug-in registered: starts the daemon, and shows
// the installation node and each program node in one window, a tab each. "Script" prints the installation's
// script and each node's. Beside it run the robot controller stand-in (RTDE 30004, script 30001) and a tracker
// device stand-in (ports 2001 and 2002), all on 127.0.0.1.
package stubs.host;

import com.ur.urcap.api.contribution.DaemonService;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;

import stubs.controller.RobotController;
import stubs.tracker.TrackerDevice;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import java.awt.BorderLayout;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ExampleHost {
    private static final String API = "com.ur.urcap.api.contribution,com.ur.urcap.api.contribution.installation.swing,"
            + "com.ur.urcap.api.contribution.program.swing";

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void main(String[] args) throws Exception {
        final RobotController controller = new RobotController();
        controller.set("target_speed_fraction", 1.0);
        final TrackerDevice tracker = new TrackerDevice(2001, 2002);
        tracker.setPose(0.1, 0.2, 0.3, 1, 0, 0, 0);
        final Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, API);
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        final Felix felix = new Felix(config);
        felix.start();
        final BundleContext context = felix.getBundleContext();
        ((BundleActivator) Class.forName("galneza.nptmimic.Activator").newInstance()).start(context);

        // The host reports a fixed English locale and major version 5, with minor and bugfix 0 set
        // in Host, rather than the settings and software of a real robot.
        final Host host = new Host(Locale.ENGLISH, 5);
        for (final ServiceReference<DaemonService> daemon : context.getServiceReferences(DaemonService.class, null)) {
            context.getService(daemon).init(new Daemon());
        }
        final JTabbedPane tabs = new JTabbedPane();
        final List<Runnable> scripts = new ArrayList<>();
        final List<Runnable> opens = new ArrayList<>();
        final List<Runnable> closes = new ArrayList<>();
        for (final ServiceReference<SwingInstallationNodeService> ref : context.getServiceReferences(SwingInstallationNodeService.class, null)) {
            final SwingInstallationNodeService service = context.getService(ref);
            // The installation loaded is one saved with the default trackers, their addresses set to the tracker stand-in's.
            final MapDataModel installation = new MapDataModel();
            // A null creation context goes to this call and to the node kept below, where the
            // pendant hands in one that tells a newly made node from a loaded one.
            service.createInstallationNode(host, service.createView(host), installation, null);
            for (final String key : installation.getKeys()) {
                if (key.matches("trackerList_\\d+_ip")) {
                    installation.set(key, "127.0.0.1");
                }
            }
            final SwingInstallationNodeView view = service.createView(host);
            final InstallationNodeContribution node = service.createInstallationNode(host, view, installation, null);
            host.install((Class) node.getClass(), node);
            final JPanel panel = new JPanel();
            tabs.addTab(service.getTitle(Locale.ENGLISH), panel);
            view.buildUI(panel, node);
            opens.add(node::openView);
            closes.add(node::closeView);
            scripts.add(() -> print(service.getTitle(Locale.ENGLISH), node::generateScript));
        }
        for (final ServiceReference<SwingProgramNodeService> ref : context.getServiceReferences(SwingProgramNodeService.class, null)) {
            final SwingProgramNodeService service = context.getService(ref);
            final JPanel panel = new JPanel();
            tabs.addTab(service.getTitle(Locale.ENGLISH), new JPanel(new BorderLayout()));
            ((JPanel) tabs.getComponentAt(tabs.getTabCount() - 1)).add(panel);
            final ProgramNodeContribution node = host.createNode(service, service.createView(host), new MapDataModel(), panel);
            opens.add(node::openView);
            closes.add(node::closeView);
            // As on the pendant, only a program whose nodes are all defined gets a script.
            scripts.add(() -> print(node.getTitle(), node.isDefined() ? node::generateScript : writer -> writer.appendLine("# not defined")));
        }
        // The host opens the view of the node shown, and closes the one it leaves.
        final int[] shown = {0};
        opens.get(0).run();
        tabs.addChangeListener(event -> {
            closes.get(shown[0]).run();
            shown[0] = tabs.getSelectedIndex();
            opens.get(shown[0]).run();
        });
        final JButton script = new JButton("Script");
        script.addActionListener(event -> scripts.forEach(Runnable::run));
        SwingUtilities.invokeLater(() -> {
            final JFrame frame = new JFrame("Example host");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(tabs, BorderLayout.CENTER);
            frame.add(script, BorderLayout.SOUTH);
            frame.setSize(1280, 880);
            frame.setVisible(true);
        });
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                tracker.close();
                controller.close();
                felix.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    private static void print(String title, java.util.function.Consumer<LineScriptWriter> generate) {
        final LineScriptWriter writer = new LineScriptWriter();
        generate.accept(writer);
        System.out.println("# " + title + "\n" + writer);
    }
}
