/*
 * Reads toolAnalogInput0 as one int through PluginUtils.readInt; copy transfers it to another
 * RobotState.
 */
package unnamed;

import java.io.DataInputStream;

public final class ToolAnalogInput0Codec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		state.toolAnalogInput0 = PluginUtils.readInt(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		target.toolAnalogInput0 = state.toolAnalogInput0;
	}
}
