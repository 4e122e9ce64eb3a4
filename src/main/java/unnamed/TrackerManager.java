package unnamed;

import java.util.Arrays;

/**
 * Link to the selected tracker: connects its pose stream, reports its status and hands out its
 * pose. An EM tracker also gets a {@link HemisphereTracker} for its hemisphere.
 */
public final class TrackerManager {

	/** Settings of the tracker connected to; its address is the one connect was given. */
	public final TrackerConfig settings = new TrackerConfig();

	/** Command link of the tracker, for an EM tracker only. */
	public TrackerCommandLink tracker = null;

	public TrackerType type = TrackerType.NONE;

	/**
	 * Never null: before the first connect, every call goes to the client made here.
	 */
	private PoseStreamClient client = new PoseStreamClient();
	/**
	 * Every getPose call shares this one buffer, so callers on different threads fill the same
	 * object.
	 */
	private final VectorPair pose = new VectorPair();

	/**
	 * Connects the pose stream of the tracker at this address and starts it at rate poses per
	 * second (1 to 210).
	 */
	public final boolean connect(String ip, TrackerType type, int rate) {
		// The type and address are stored even when type is NONE or the connect below fails.
		this.type = type;
		this.settings.ip = ip;
		// No tracker selected: nothing to connect to.
		if (type == TrackerType.NONE) {
			return false;
		}
		// Only a POSE_TRACKER gets a command link; any other type leaves tracker as it was.
		if (type == TrackerType.POSE_TRACKER) {
			this.tracker = new HemisphereTracker(this.settings.ip);
		}
		this.client = new PoseStreamClient(this.settings.ip);
		// The stream starts only once the device took the rate and the enable.
		if (this.client.connect() && this.client.setSpeed(rate) && this.client.enable()) {
			this.client.startStream();
		}
		// Reports the connection even when the rate or the enable was refused and the stream never
		// started.
		return this.client.isConnected();
	}

	public final void disconnect() {
		// Disable is sent before disconnect, while the link is still open.
		this.client.disable();
		this.client.disconnect();
	}

	public final boolean isConnected() {
		return this.client.isConnected();
	}

	/**
	 * Whether a tracker at this address takes a connection.
	 */
	public final boolean isConnected(String ip) {
		// A separate client, so probing never touches the managed connection.
		final PoseStreamClient probe = new PoseStreamClient(ip);
		final boolean connected = probe.connect();
		probe.disconnect();
		return connected;
	}

	/**
	 * Whether a tracker at this address answers the status query as valid (1).
	 */
	public final boolean validate(String ip) {
		final SocketClient probe = new SocketClient();
		probe.setHost(ip);
		// Any answer other than 1, including no answer, counts as not valid.
		final boolean valid = probe.getValidity() == 1;
		probe.disconnect();
		return valid;
	}

	/**
	 * Ready once the tracker took the enable and its stream delivered a pose: an all-zero pose is
	 * no data yet, as {@link HemisphereTracker#validateInput} counts it.
	 */
	public final boolean isReady() {
		// Compares against six zeros; a pose of another length never equals it and so counts as
		// data.
		return this.client.isReady() && !Arrays.equals(getPose(), new double[6]);
	}

	/**
	 * NO_ERROR when the tracker's pose can be tracked; an EM tracker checks it against its
	 * hemisphere, the others need a ready stream.
	 */
	public final ErrorInfo getStatus() {
		final ErrorInfo status = new ErrorInfo();
		// When a command link exists, its check alone decides and the stream's readiness is not
		// consulted.
		if (this.tracker != null) {
			this.tracker.validateInput(getPose(), status);
		} else if (!isReady()) {
			// Only the level is set; the other ErrorInfo fields keep their defaults.
			status.code = ErrorLevel.RECOVERABLE_ERROR;
		}
		return status;
	}

	/**
	 * Calibration: copies the tracker's current pose into values (six) and tells whether it
	 * could be tracked.
	 */
	public final ErrorInfo getResult(double[] values) {
		// Copies values.length entries: a longer array throws ArrayIndexOutOfBoundsException, and
		// a shorter one takes only the first entries.
		System.arraycopy(getPose(), 0, values, 0, values.length);
		// getStatus reads the pose again, so the status can describe a newer pose than the one
		// copied.
		return getStatus();
	}

	/**
	 * The tracker's button states (1 pressed) as last streamed, or null.
	 */
	public final byte[] getButtons() {
		return this.client.getButtons();
	}

	/**
	 * The latest pose from the stream: x, y, z and a rotation vector.
	 */
	public final double[] getPose() {
		this.client.fill(this.pose);
		return this.pose.toArray();
	}
}
