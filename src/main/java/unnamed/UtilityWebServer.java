package unnamed;

import java.io.IOException;
import java.net.Socket;

import org.apache.xmlrpc.util.ThreadPool;
import org.apache.xmlrpc.webserver.WebServer;

/**
 * The utility server's web listener: Apache XML-RPC's web server on the given port. Its requests go to the
 * handler mapping that {@link #mappingHolder} holds; {@link #open()} binds the port and {@link #run()} serves it.
 */
public final class UtilityWebServer extends WebServer {
    public final HandlerMappingHolder mappingHolder = new HandlerMappingHolder();
    public Thread thread;
    private final int port;

    public UtilityWebServer(int port) {
        super(port);
        this.port = port;
        // Each lookup goes through the holder when a request arrives, so a mapping placed in the
        // holder later still takes effect.
        super.server.setHandlerMapping(name -> mappingHolder.handlerMapping.getHandler(name));
    }

    public void open() throws IOException {
        // Backlog of 50 pending connections. A null address binds all local interfaces.
        serverSocket = createServerSocket(port, 50, null);
    }

    /** Closes the port, which ends {@link #run()}. */
    public void close() {
        try {
            serverSocket.close();
        } catch (IOException e) {
            log(e);
        }
    }

    /** Hands each connection to the web server's own request handling, a pooled task each, until the port closes. */
    @Override
    public void run() {
        final ThreadPool pool = newThreadPool();
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                // A connection that allowConnection refuses, or that the pool cannot take, is
                // closed at once.
                if (!allowConnection(socket) || !pool.startTask(newTask(this, super.server, socket))) {
                    socket.close();
                }
            } catch (IOException e) {
                // After a failed accept the loop rechecks isClosed, so close() ends it.
                log(e);
            }
        }
    }
}
