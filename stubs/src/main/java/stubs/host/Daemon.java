// Stand-in for what the pendant host hands a daemon service: its daemon contribution. Installing keeps the
// resource root; starting runs the licence daemon stand-in (stubs.daemon.LicenseDaemon) in place of the executable.
package stubs.host;

import com.ur.urcap.api.contribution.DaemonContribution;

import stubs.daemon.LicenseDaemon;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

public class Daemon implements DaemonContribution, Closeable {
    private URL resource;
    private LicenseDaemon daemon;

    public void installResource(URL resource) {
        // This only keeps the URL. The host's contribution installs the daemon's files from that
        // resource, so nothing is unpacked here.
        this.resource = resource;
    }

    public void start() {
        try {
            if (daemon == null) {
                daemon = new LicenseDaemon();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void close() {
        if (daemon != null) {
            daemon.close();
            daemon = null;
        }
    }
}
