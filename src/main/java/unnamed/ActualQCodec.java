/*
 * Reads actualQ by handing its existing array to PluginUtils.readDoubles; copy fills the target's
 * array up to its length.
 */
package unnamed;

import java.io.DataInputStream;

public final class ActualQCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		PluginUtils.readDoubles(din, state.actualQ);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		System.arraycopy(state.actualQ, 0, target.actualQ, 0, target.actualQ.length);
	}
}
