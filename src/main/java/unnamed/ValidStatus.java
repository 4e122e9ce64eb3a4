package unnamed;

/**
 * A pose reply from a tracker's stream: x, y, z and a rotation vector.
 */
public final class ValidStatus extends ProgramStatus {

	public double[] status;
}
