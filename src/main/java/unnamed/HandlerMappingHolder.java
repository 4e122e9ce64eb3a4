package unnamed;

import org.apache.xmlrpc.server.XmlRpcHandlerMapping;

/** The request side of the utility server's web listener: the handler mapping its requests are served with. */
public final class HandlerMappingHolder {
    /**
     * Null until assigned from outside; this class never sets it.
     */
    public XmlRpcHandlerMapping handlerMapping;
}
