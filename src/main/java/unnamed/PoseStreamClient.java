/*
 * Socket client for a pose-streaming tracker on port 2001. It sends each command as a PluginUtils
 * object holding a number and a one-byte argument, and counts it as done only when isAcknowledged
 * accepts the reply. Stored poses and button states are guarded by the object lock shared by
 * apply, fill, getButtons and setButtons.
 */
package unnamed;

public final class PoseStreamClient extends SocketClient implements DeviceClient {

	private final VectorPair pair = new VectorPair();
	private byte[] buttons = null;

	public PoseStreamClient() {
		super();
		this.setHost("192.168.0.100");
		this.setPort(2001);
	}

	public PoseStreamClient(String host) {
		super();
		this.setHost(host);
		this.setPort(2001);
	}

	// DeviceClient implementation

	@Override
	public final ResponseReader createResponseReader() {
		// The reader gets this client so incoming replies can be stored here.
		return new PoseStreamReader(getInputStream(), this);
	}

	@Override
	public final boolean startStream() {
		// Command 21 with argument 1 starts the stream.
		PluginUtils command = new PluginUtils(21, (byte) 1);
		return isAcknowledged(command, sendRequest(command));
	}

	@Override
	public final boolean setSpeed(int speed) {
		// Clamps speed to 1..210 before it becomes the command byte. 0 or -5 become 1, and 300
		// becomes 210.
		if (speed <= 0) {
			speed = 1;
		} else if (speed > 210) {
			speed = 210;
		}
		PluginUtils command = new PluginUtils(8, (byte) speed);
		return isAcknowledged(command, sendRequest(command));
	}

	@Override
	public final boolean enable() {
		if (!this.isConnected()) {
			return false;
		}
		// A client that is already ready sends no command.
		if (this.isReady()) {
			return true;
		}
		PluginUtils enable = new PluginUtils(7, (byte) 1);

		boolean ready = isAcknowledged(enable, sendRequest(enable));
		setReady(ready);
		return ready;
	}

	@Override
	public final boolean disable() {
		if (!this.isConnected()) {
			// A client that is not connected counts as disabled.
			return true;
		}
		PluginUtils command = new PluginUtils(7, (byte) 0);
		boolean disabled = isAcknowledged(command, sendRequest(command));
		// Ready stays true only if the disable was not acknowledged and checkReady still reports
		// ready.
		setReady(!disabled && checkReady());
		return disabled;
	}

	@Override
	public final synchronized void apply(TrackerReply status) {
		// Only PoseReply instances are expected here; the pose is stored under the same lock
		// that fill uses.
		final PoseReply poseReply = (PoseReply) status;
		this.pair.setFromArray(poseReply.pose);
	}

	@Override
	public final synchronized void fill(VectorPair pair) {
		// Fills the caller's pair from the stored one under the lock, so a reading never mixes
		// with a concurrent apply.
		pair.copyFrom(this.pair);
	}

	/** The tracker's button states as last streamed, or null before any came. */
	public final synchronized byte[] getButtons() {
		return this.buttons;
	}

	final synchronized void setButtons(byte[] buttons) {
		this.buttons = buttons;
	}

}
