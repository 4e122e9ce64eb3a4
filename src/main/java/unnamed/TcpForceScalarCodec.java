package unnamed;

import java.io.DataInputStream;

public final class TcpForceScalarCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		// Uses readRawArray, unlike the readDoubles used by the pose and force fields.
		PluginUtils.readRawArray(din, state.tcpForceScalar);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		// Copies target's length, so the source array must be at least as long.
		System.arraycopy(state.tcpForceScalar, 0, target.tcpForceScalar, 0, target.tcpForceScalar.length);
	}
}
