package unnamed;

import org.apache.xmlrpc.server.PropertyHandlerMapping;

public final class SyncPair {
    public final Buffer listener;
    public final PropertyHandlerMapping handlerMapping;

    /**
     * The argument is the port the listener serves; each pair gets its own new listener and handler mapping.
     */
    public SyncPair(int i) {
        this.listener = new Buffer(i);
        this.handlerMapping = new PropertyHandlerMapping();
    }
}
