/*
 * Reads actualMainVoltage as one int through PluginUtils.readInt; copy transfers it to another
 * RobotState.
 */
package unnamed;

import java.io.DataInputStream;

public final class ActualMainVoltageCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		state.actualMainVoltage = PluginUtils.readInt(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		target.actualMainVoltage = state.actualMainVoltage;
	}
}
