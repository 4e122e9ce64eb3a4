package unnamed;

import org.apache.xmlrpc.server.PropertyHandlerMapping;

public final class UtilityServer {
    public final UtilityWebServer listener;
    public final PropertyHandlerMapping handlerMapping;

    /**
     * The argument is the port the listener serves; each pair gets its own new listener and handler mapping.
     */
    public UtilityServer(int port) {
        // Nothing is bound here; the port opens only when open() is called on the listener.
        this.listener = new UtilityWebServer(port);
        this.handlerMapping = new PropertyHandlerMapping();
    }
}
