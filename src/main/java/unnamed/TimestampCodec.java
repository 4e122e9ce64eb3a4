/*
 * Reads timestamp through PluginUtils.readTimestamp; copy transfers it to another RobotState.
 */
package unnamed;

import java.io.DataInputStream;

public final class TimestampCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		state.timestamp = PluginUtils.readTimestamp(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		target.timestamp = state.timestamp;
	}
}
