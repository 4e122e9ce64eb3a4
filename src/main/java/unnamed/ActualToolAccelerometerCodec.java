/*
 * FieldCodec for the toolAccelerometer field: read stores one PluginUtils.readInt value from the
 * stream, and copy carries that value between RobotState objects.
 */
package unnamed;

import java.io.DataInputStream;

public final class ActualToolAccelerometerCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		state.toolAccelerometer = PluginUtils.readInt(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		target.toolAccelerometer = state.toolAccelerometer;
	}
}
