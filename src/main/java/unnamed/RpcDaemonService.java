package unnamed;

import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.DaemonService;

import java.net.MalformedURLException;
import java.net.URL;

public final class RpcDaemonService implements DaemonService {
    /**
     * Internal resource root.
     */
    private final URL RESOURCEROOT;

    /**
     * URL address of the executable service
     */
    private final URL EXECUTABLEURL;

    /**
     * URL of the internal RPC server
     */
    private final URL SERVERURL;

    /**
     * Code contribution that is registered to this service.
     */
    private DaemonContribution daemonContribution;

    /**
     * A client for the soon-to-be-launched service. This is where calls will go.
     */
    public LicenseClient licenseClient;

    public RpcDaemonService(ConfigFile configFile) throws MalformedURLException {
        // Resources are installed under this root and the start executable is resolved against it.
        this.RESOURCEROOT = new URL("file:/");
        this.EXECUTABLEURL = new URL(this.RESOURCEROOT, "startDaemon");
        // The daemon listens only on loopback, at the port read from the config file.
        SERVERURL = new URL("http://127.0.0.1:" + configFile.getDaemonServerPort() + "/RPC2");
    }

    /**
     * Installs the daemon resource, starts the daemon and creates a client for it.
     * @param daemonContribution to act as service
     */
    public final void init(DaemonContribution daemonContribution) {
        this.daemonContribution = daemonContribution;
        // The resource must be installed before start() so the executable exists.
        daemonContribution.installResource(RESOURCEROOT);
        this.daemonContribution.start();

        // The client is null until init runs.
        licenseClient = new LicenseClient(SERVERURL);
    }

    /**
     * The URL of the daemon's start executable.
     * @return the executable URL, set in the constructor.
     */
    public final URL getExecutable() {
        return EXECUTABLEURL;
    }
}
