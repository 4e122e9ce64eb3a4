// Stand-in for the licence daemon the plug-in installs and starts on the robot: an XML-RPC server on
// 127.0.0.1 at the daemon port of the plug-in's config file. It holds no licence and takes none: every
// check answers an empty token, every add, activation or QR request answers false. No reply ever verifies.
package stubs.daemon;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.server.XmlRpcNoSuchHandlerException;
import org.apache.xmlrpc.webserver.WebServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LicenseDaemon implements Closeable {
    /** The config file the plug-in writes on its start, with the daemon's port. */
    public static final File CONFIG = new File("/home/ur/.vendorapp/daemon/config.json");
    private static final List<String> CHECKS = Arrays.asList("isValidUSB", "isValidLicense");
    private static final List<String> REQUESTS = Arrays.asList("addLicense", "removeLicense", "makeLicenseQrCode",
            "autoActivateLicense", "manualActivateLicense");

    private final WebServer server;

    /** Serves on the port the config file names (8000 when it names none). */
    public LicenseDaemon() throws IOException {
        this(configuredPort());
    }

    public LicenseDaemon(int port) throws IOException {
        server = new WebServer(port, InetAddress.getLoopbackAddress());
        server.getXmlRpcServer().setHandlerMapping(name -> request -> answer(name));
        server.start();
    }

    private static Object answer(String method) throws XmlRpcException {
        if (CHECKS.contains(method)) {
            return "";
        }
        if (REQUESTS.contains(method)) {
            return Boolean.FALSE;
        }
        throw new XmlRpcNoSuchHandlerException("No such method: " + method);
    }

    static int configuredPort() throws IOException {
        if (!CONFIG.isFile()) {
            return 8000;
        }
        final String text = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
        final Matcher port = Pattern.compile("\"daemon_server_port\"\\s*:\\s*(\\d+)").matcher(text);
        return port.find() ? Integer.parseInt(port.group(1)) : 8000;
    }

    public void close() {
        server.shutdown();
    }
}
