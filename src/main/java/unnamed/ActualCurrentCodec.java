/*
 * Reads actualCurrent by handing its existing array to PluginUtils.readDoubles; copy fills the
 * target's array up to the target's length.
 */
package unnamed;

import java.io.DataInputStream;

public final class ActualCurrentCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		PluginUtils.readDoubles(din, state.actualCurrent);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		System.arraycopy(state.actualCurrent, 0, target.actualCurrent, 0, target.actualCurrent.length);
	}
}
