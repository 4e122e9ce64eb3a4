package unnamed;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one RTDE session with the controller: streams the output fields a subclass names and
 * writes its input fields, both named by getOutputFields and getInputFields.
 */
public abstract class RtdeSession {
	/** Set while a configured session has not been released. */
	public final AtomicBoolean active = new AtomicBoolean(false);
	/** Set once a configure has succeeded; never cleared. */
	public boolean initialized = false;
	/**
	 * One client per session, reused by every configure and release.
	 */
	private final RtdeClient client = new RtdeClient();

	/**
	 * Must be overridden to name the outputs; configure hands this value to configureOutputs as it
	 * is.
	 */
	public EnumSet getOutputFields() {
		return null;
	}

	/** Null means no input fields. */
	public EnumSet getInputFields() {
		return null;
	}

	/**
	 * Connects to the controller, sets up the outputs at the given frequency and the inputs, and
	 * starts the stream. With wait, the first data package must also arrive (about 2.5 s). Any
	 * failure closes the connection and returns false.
	 */
	public final boolean configure(boolean wait, double frequency) {
		if (!client.connect()) {
			System.out.println("RTDE connection refused");
			return false;
		}
		// Outputs are set up before inputs, and setInputs runs only when the outputs gave an empty
		// result.
		String result = client.configureOutputs(getOutputFields(), frequency);
		if (result.isEmpty() && getInputFields() != null) {
			result = client.setInputs(getInputFields());
		}
		// An empty result means success; any text is the error and is printed below.
		if (!result.isEmpty() || !client.checkProtocol() || (wait && !client.initialize())) {
			System.out.println("RTDE setup failed " + result);
			client.disconnect();
			return false;
		}
		// The reader thread starts only after initialize, which reads the first package itself.
		client.start();
		// initialized stays true after release; only active follows the live connection.
		initialized = true;
		active.set(true);
		return true;
	}

	/** Copies the newest values of the output fields into state. */
	public final void readOutputs(RobotState state) {
		client.copyStateTo(state);
	}

	/** Queues the input fields of snapshot for sending. */
	public final void writeInputs(RegisterSnapshot snapshot) {
		client.sendSnapshot(snapshot);
	}

	/** The listener is handed each newest state. */
	public final void attach(RobotStateListener listener) {
		client.setStateListener(listener);
	}

	/**
	 * Closes the connection and clears active, but leaves initialized set.
	 */
	public final void release() {
		client.disconnect();
		active.set(false);
	}
}
