package unnamed;

/**
 * Client of a tracker device's pose stream: switches the stream on and off, sets its rate and
 * hands out the latest pose.
 */
public interface DeviceClient {

	boolean startStream();

	/**
	 * The speed goes through as a plain int; this interface sets no range.
	 */
	boolean setSpeed(int speed);

	boolean enable();

	boolean disable();

	/** Takes a pose reply from the stream. */
	void apply(TrackerReply status);

	/** Copies the latest pose into the given pair. */
	void fill(VectorPair pair);
}
