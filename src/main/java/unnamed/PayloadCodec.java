package unnamed;

import java.io.DataInputStream;

/**
 * Both methods work on existing arrays, so each RobotState must already hold a payload array.
 */
public final class PayloadCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		// Fills the existing payload array in place rather than replacing it.
		PluginUtils.readDoubles(din, state.payload);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		// Copies target's length, so the source array must be at least as long.
		System.arraycopy(state.payload, 0, target.payload, 0, target.payload.length);
	}
}
