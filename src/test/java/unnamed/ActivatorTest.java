/*
 * Starts an embedded Apache Felix framework in a temporary user home, runs the plugin's
 * Activator.start against its bundle context, then checks the registered services, the replacement
 * of a cached CSV teach file by JSON, an XML-RPC call on the utility port and the licence client
 * over a stub daemon. Felix is stopped and user.home restored in finally, whether or not an
 * assertion failed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.urcap.api.contribution.DaemonService;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;

import galneza.nptmimic.Activator;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.felix.framework.Felix;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

import stubs.host.Daemon;

/** The start, the utility server and the licence daemon the start installs, in Apache Felix. */
public class ActivatorTest {
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test(timeout = 30000)
    public void startRegistersTheServicesConvertsCachedFilesAndServesTheUtilityPort() throws Exception {
        final String userHome = System.getProperty("user.home");
        // The activator's file work then happens inside the temporary folder instead of the real
        // home.
        System.setProperty("user.home", home.getRoot().getPath());
        final File programs = new File(home.getRoot(), ".Vendor/Mimic_Programs");
        // Two data lines of eight numbers and a trailing blank line; the test only checks that the
        // .csv gives way to a .json of the same base name.
        FileUtils.writeStringToFile(new File(programs, "teach_cached.csv"),
                "0 0.1 0.2 0.3 0.01 0.02 0.03 0\n8 0.11 0.21 0.31 0.01 0.02 0.04 1\n\n", StandardCharsets.UTF_8);
        final Map<String, String> config = new HashMap<>();
        // The system bundle exports these API packages from the test classpath, so the services
        // registered through the framework use the same API classes as the test.
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "com.ur.urcap.api.contribution,"
                + "com.ur.urcap.api.contribution.installation.swing,com.ur.urcap.api.contribution.program.swing");
        // The bundle cache sits in the temporary folder, so nothing carries over between runs.
        config.put(Constants.FRAMEWORK_STORAGE, home.newFolder("felix").getPath());
        final Felix felix = new Felix(config);
        felix.start();
        // try-with-resources closes the stub daemon before finally stops Felix.
        try (Daemon daemon = new Daemon()) {
            final BundleContext context = felix.getBundleContext();
            new Activator().start(context);

            assertEquals(4, context.getServiceReferences(SwingProgramNodeService.class, null).size());
            assertEquals(1, context.getServiceReferences(SwingInstallationNodeService.class, null).size());
            assertEquals(1, context.getServiceReferences(DaemonService.class, null).size());
            assertTrue(new File(programs, "teach_cached.json").isFile());
            assertFalse(new File(programs, "teach_cached.csv").exists());

            final XmlRpcClientConfigImpl server = new XmlRpcClientConfigImpl();
            // The client targets the port ConfigFile reports, on the /RPC2 path.
            server.setServerURL(new URL("http://127.0.0.1:" + new ConfigFile().getUtilityServerPort() + "/RPC2"));
            final XmlRpcClient client = new XmlRpcClient();
            client.setConfig(server);
            assertEquals(Boolean.TRUE, client.execute("Mimic.servoGain", new Object[] { 700 }));
            // The handler ran in this JVM: the static gain now holds the sent value.
            assertEquals(700, ServoController.servoGain);

            // The daemon the host starts for the daemon service refuses every licence.
            final RpcDaemonService service = (RpcDaemonService) context.getService(
                    context.getServiceReferences(DaemonService.class, null).iterator().next());
            // The service is initialised with the stub daemon directly.
            service.init(daemon);
            assertFalse(service.licenseClient.isValidLicense());
            assertFalse(service.licenseClient.addLicense("name", "key"));
        } finally {
            felix.stop();
            System.setProperty("user.home", userHome);
        }
    }
}
