package unnamed;

import java.io.DataInputStream;

public final class ActualDigitalOutputBitsCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		// Replaces the I/O timestamp with the value read from the stream.
		state.ioTimestamp = PluginUtils.readTimestamp(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		// Copies the single I/O timestamp value from state to target.
		target.ioTimestamp = state.ioTimestamp;
	}
}
