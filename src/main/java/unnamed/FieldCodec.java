/*
 * Per-field contract: read fills one RobotState field from a stream, and copy transfers it between
 * states.
 */
package unnamed;

import java.io.DataInputStream;

public interface FieldCodec {
	public void read(RobotState state, DataInputStream din);
	public void copy(RobotState state, RobotState target);
}
