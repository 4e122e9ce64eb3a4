package unnamed;

import org.apache.xmlrpc.server.PropertyHandlerMapping;

/** The utility server's handlers by name: Apache XML-RPC's property handler mapping. */
public final class Counter extends PropertyHandlerMapping {
}
