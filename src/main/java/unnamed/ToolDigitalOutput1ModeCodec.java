/*
 * Reads toolDigitalOutput1Mode of a robot state as an int from the stream and copies it from one
 * state to another.
 */
package unnamed;

import java.io.DataInputStream;

public final class ToolDigitalOutput1ModeCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		state.toolDigitalOutput1Mode = PluginUtils.readInt(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		target.toolDigitalOutput1Mode = state.toolDigitalOutput1Mode;
	}
}
