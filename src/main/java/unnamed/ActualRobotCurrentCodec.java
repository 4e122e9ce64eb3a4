/*
 * Reads actualRobotCurrent as one int through PluginUtils.readInt; copy transfers that value to
 * another RobotState.
 */
package unnamed;

import java.io.DataInputStream;

public final class ActualRobotCurrentCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		state.actualRobotCurrent = PluginUtils.readInt(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		target.actualRobotCurrent = state.actualRobotCurrent;
	}
}
