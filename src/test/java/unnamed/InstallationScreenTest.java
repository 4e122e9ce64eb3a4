/*
 * Drives the installation screens headless against a stub Host. Setup points user.home at a
 * temporary folder seeded with two track recordings, one teach recording and one offset file; the
 * tests then check the trajectory tab's toolbar actions by list contents and files on disk, export
 * and import through a plain folder, the licence tab against a refusing stub daemon, and script
 * generation switched by the data model's enable key. Small helpers pick a list by mode, read its
 * names and select one item by name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Screens.find;
import static unnamed.Screens.mouse;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.host.Daemon;
import stubs.host.Host;
import stubs.host.Keyboards;
import stubs.host.LineScriptWriter;
import stubs.host.MapDataModel;

import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import galneza.nptmimic.installationnode.InstallationService;

/** The installation node: its script, and its trajectory and licence tabs (program folder, refusing licence daemon). */
public class InstallationScreenTest {
    @Rule
    public TemporaryFolder home = new TemporaryFolder();
    private String userHome;
    private File programs;

    @Before
    public void programFolder() throws IOException {
        Host host = new Host(Locale.ENGLISH, 5);
        // The same host answers both view and installation requests.
        PluginUtils.viewProvider = host;
        PluginUtils.installationProvider = host;
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getRoot().getPath());
        // The directories must exist before the program folder path is used to write the seed
        // files.
        MimicFiles.ensureDirectories();
        programs = new File(MimicFiles.getProgramDir());
        // The "tele_" prefix makes a track recording and "teach_" a teach one (listed as "a", "b"
        // and "c" below); tele_a.csv.offset belongs to recording a, and "{}" is only placeholder
        // content.
        for (String name : new String[] { "tele_a.json", "tele_b.json", "teach_c.json", "tele_a.csv.offset" }) {
            Files.write(new File(programs, name).toPath(), "{}".getBytes());
        }
    }

    @After
    public void restoreHome() {
        System.setProperty("user.home", userHome);
    }

    private static TrajectoryCheckList list(Container root, Mode mode) {
        // The first list of the wanted mode wins; an AssertionError carrying the mode is thrown
        // when none exists.
        for (TrajectoryCheckList list : find(root, TrajectoryCheckList.class)) {
            if (list.mode == mode) {
                return list;
            }
        }
        throw new AssertionError(mode);
    }

    private static List<String> names(TrajectoryCheckList list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.model.getSize(); i++) {
            names.add(((ListItem) list.model.get(i)).name);
        }
        return names;
    }

    private static void select(TrajectoryCheckList list, String name) {
        for (int i = 0; i < list.model.getSize(); i++) {
            ListItem item = (ListItem) list.model.get(i);
            // Selects exactly one item and clears the others; an unknown name leaves nothing
            // selected.
            item.selected = item.name.equals(name);
        }
    }

    private boolean exists(String file) {
        return new File(programs, file).exists();
    }

    @Test
    public void theTrajectoryTabListsTheProgramFilesAndCopiesRenamesResetsAndDeletesThem() {
        ProgramTabsView tabs = new ProgramTabsView();
        JPanel panel = new JPanel();
        DelegatingContribution contribution = new DelegatingContribution(tabs);
        tabs.buildUI(panel, contribution);
        contribution.openView();
        TrajectoryCheckList track = list(panel, Mode.TRACK);
        assertEquals(Arrays.asList("a", "b"), names(track));
        assertEquals(Arrays.asList("c"), names(list(panel, Mode.TEACH)));
        ActionToolbar toolbar = find(panel, ActionToolbar.class).get(0);

        select(track, "a");
        mouse(toolbar.button(ToolbarAction.COPY), MouseEvent.MOUSE_CLICKED);
        // Copy adds a "_copy" suffix to the recording and its offset file, and the list stays
        // sorted.
        assertEquals(Arrays.asList("a", "a_copy", "b"), names(track));
        assertTrue(exists("tele_a_copy.json") && exists("tele_a_copy.csv.offset"));

        select(track, "a_copy");
        Keyboards.answer("d");
        // The queued answer is the new name the rename prompt receives; a_copy becomes d on disk
        // and in the sorted list.
        mouse(toolbar.button(ToolbarAction.RENAME), MouseEvent.MOUSE_CLICKED);
        assertEquals(Arrays.asList("a", "b", "d"), names(track));
        assertTrue(exists("tele_d.json") && !exists("tele_a_copy.json"));

        // Reset drops only the selected recording's offset file; a's offset stays.
        mouse(toolbar.button(ToolbarAction.RESET), MouseEvent.MOUSE_CLICKED);
        assertTrue(exists("tele_d.json") && !exists("tele_d.csv.offset") && exists("tele_a.csv.offset"));

        // Delete asks the user first (a host dialog); what it then does:
        track.deleteSelected();
        assertEquals(Arrays.asList("a", "b"), names(track));
        assertFalse(exists("tele_d.json"));

        // The only teach recording, renamed, stays listed under its new name.
        TrajectoryCheckList teach = list(panel, Mode.TEACH);
        select(teach, "c");
        Keyboards.answer("e");
        mouse(toolbar.button(ToolbarAction.RENAME), MouseEvent.MOUSE_CLICKED);
        // The teach list re-sorts to its single renamed entry.
        assertEquals(Arrays.asList("e"), names(teach));
        assertTrue(exists("teach_e.json"));
    }

    @Test
    public void exportAndImportGoThroughAFolderStandingForMedia() throws IOException {
        ProgramTabsView tabs = new ProgramTabsView();
        JPanel panel = new JPanel();
        DelegatingContribution contribution = new DelegatingContribution(tabs);
        tabs.buildUI(panel, contribution);
        contribution.openView();
        TrajectoryCheckList track = list(panel, Mode.TRACK);
        TrajectoryCheckList teach = list(panel, Mode.TEACH);
        // FileTransferUi's chooser cannot open headless: its view over a folder standing for /media/, and the
        // calls FileTransferUi makes with the folder or file chosen there.
        FileSystemView media = new SingleRootFileSystemView(home.newFolder("media"));
        String folder = media.getHomeDirectory().getPath();
        select(track, "a");
        select(teach, "c");
        for (String name : track.getSelectedNames()) {
            // Exporting a track recording also copies its offset file, as the folder listing below
            // shows.
            assertTrue(MimicFiles.exportFile(name, name, Mode.TRACK, folder));
        }
        for (String name : teach.getSelectedNames()) {
            assertTrue(MimicFiles.exportFile(name, name, Mode.TEACH, folder));
        }
        String[] exported = new File(folder).list();
        Arrays.sort(exported);
        // Sorted because File.list gives no guaranteed order.
        assertEquals(Arrays.asList("teach_c.json", "tele_a.csv.offset", "tele_a.json"), Arrays.asList(exported));

        track.deleteSelected();
        teach.deleteSelected();
        for (File file : media.getFiles(media.getHomeDirectory(), true)) {
            // Only .json files are imported; the offset file is skipped here yet reappears in the
            // program folder, so importing tele_a.json brings it back.
            assertTrue(!file.getName().endsWith(".json") || MimicFiles.importFile(file.getAbsolutePath()));
        }
        // Lists are re-read from the program folder after the import.
        teach.reload();
        track.reload();
        assertEquals(Arrays.asList("a", "b"), names(track));
        assertEquals(Arrays.asList("c"), names(teach));
        assertTrue(exists("tele_a.csv.offset"));
    }

    @Test
    public void switchingToTheLicenceTabOpensItAgainstTheRefusingDaemonAndSwitchingBackClosesIt() throws Exception {
        RpcDaemonService service = new RpcDaemonService(new ConfigFile());
        Daemon daemon = new Daemon();
        service.init(daemon);
        // Registered after init so the licence tab talks to this refusing daemon.
        DeviceRegistry.register(service);
        try {
            ProgramTabsView tabs = new ProgramTabsView();
            JPanel panel = new JPanel();
            DelegatingContribution contribution = new DelegatingContribution(tabs);
            tabs.buildUI(panel, contribution);
            contribution.openView();
            JTabbedPane pane = (JTabbedPane) panel.getComponent(0);
            // Tab 1 is the licence tab; showing it starts the thread named "RUN".
            pane.setSelectedIndex(1);
            Thread poller = thread("RUN");
            assertTrue(poller != null);
            // Neither a USB licence nor an activated one, and no activation server: card "6", the activation steps.
            Container cards = (Container) pane.getComponentAt(1);
            // Exactly the sixth card, index 5, is visible.
            for (int i = 0; i < 6; i++) {
                assertEquals(i == 5, cards.getComponent(i).isVisible());
            }

            JTextField key = null;
            for (JTextField field : find((Container) cards.getComponent(5), JTextField.class)) {
                // The key field is the one whose last mouse listener is a KeyFieldListener.
                if (field.getMouseListeners()[field.getMouseListeners().length - 1] instanceof KeyFieldListener) {
                    key = field;
                }
            }
            JLabel qr = null;
            for (JLabel label : find((Container) cards.getComponent(5), JLabel.class)) {
                // The QR label is a label with empty text and no icon; the last such label is
                // kept.
                if ("".equals(label.getText()) && label.getIcon() == null) {
                    qr = label;
                }
            }
            assertTrue(qr.isVisible());
            Keyboards.answer("ABCD-EFGH");
            // Pressing the field opens the stub keyboard, which returns the queued text.
            mouse(key, MouseEvent.MOUSE_PRESSED);
            assertEquals("ABCD-EFGH", key.getText());
            // The daemon refused the key (and so made no QR code): no QR code is shown.
            assertFalse(qr.isVisible());

            // Written while the licence tab is shown; it must appear in the track list after
            // switching back.
            Files.write(new File(programs, "tele_e.json").toPath(), "{}".getBytes());
            pane.setSelectedIndex(0);
            // Leaving the licence tab must stop the poller within two seconds.
            poller.join(2000);
            assertFalse(poller.isAlive());
            assertEquals(Arrays.asList("a", "b", "e"), names(list(panel, Mode.TRACK)));
        } finally {
            // Closed in finally so a failed assertion does not leave the daemon open.
            daemon.close();
        }
    }

    private static Thread thread(String name) {
        // Scans every live thread by name; returns null when none matches.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals(name)) {
                return thread;
            }
        }
        return null;
    }

    @Test
    public void theInstallationWritesItsScriptAndRestartsTheControlThreadOnlyWhenEnabled() throws Exception {
        Host host = new Host(Locale.ENGLISH, 5);
        InstallationService service = new InstallationService(new RpcDaemonService(new ConfigFile()));
        SwingInstallationNodeView view = service.createView(host);
        MapDataModel data = new MapDataModel();
        MimicScriptContribution node = (MimicScriptContribution) service.createInstallationNode(host, view, data, null);
        LineScriptWriter script = new LineScriptWriter();
        node.generateScript(script);
        // Without the enable key set, no script lines are written and no control thread is
        // started.
        assertTrue(script.lines().isEmpty() && node.controlThread == null);

        data.set("enable", true);
        node.generateScript(script);
        assertTrue(script.lines().contains("def mimic_set_outputs():"));
        // Once enabled, generating the script also leaves a running control thread.
        assertTrue(node.controlThread.isAlive());
    }
}
