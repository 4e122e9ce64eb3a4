package unnamed;

import org.apache.xmlrpc.XmlRpcHandler;

/**
 * Operations of a tracking service: setters for its correction section, transforms, distance and
 * duration, reads of payload and state, a reset, and an XML-RPC handler per encoding.
 */
public interface TrackingService {

	void setAccordion(CorrectionSection accordion);

	void setTransform(RigidTransform transform);

	void setDistance(double distance);

	void setDuration(double duration);

	void setTargetTransform(RigidTransform targetTransform);

	byte[] getPayload();

	ErrorInfo getState();

	boolean isStarted();

	boolean isConnected();

	void reset();

	XmlRpcHandler getHandler(String encoding);
}
