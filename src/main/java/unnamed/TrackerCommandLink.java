package unnamed;

/**
 * Command link of a tracker device, with the check that tells whether its poses can be tracked.
 */
public abstract class TrackerCommandLink extends SocketClient {

	public TrackerCommandLink() {
		super();
	}

	/**
	 * Same as the no-argument form, then setHost with the given host.
	 */
	public TrackerCommandLink(String host) {
		super();
		setHost(host);
	}

	/**
	 * Checks a pose from the tracker; on false, result tells why it cannot be tracked.
	 */
	public abstract boolean validateInput(double[] data, ErrorInfo result);

	public abstract void updatePose(double[] pose);
}
