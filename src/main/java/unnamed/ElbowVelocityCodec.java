/*
 * Reads elbowVelocity as one int through PluginUtils.readInt; copy transfers it to another
 * RobotState.
 */
package unnamed;

import java.io.DataInputStream;

public final class ElbowVelocityCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		state.elbowVelocity = PluginUtils.readInt(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		target.elbowVelocity = state.elbowVelocity;
	}
}
