package unnamed;

/**
 * A pose reply from a tracker's stream: x, y, z and a rotation vector.
 */
public final class PoseReply extends TrackerReply {

	/**
	 * Holds x, y, z, rx, ry, rz, set from a clone of the decoded values so it shares no array with
	 * the decoder.
	 */
	public double[] pose;
}
