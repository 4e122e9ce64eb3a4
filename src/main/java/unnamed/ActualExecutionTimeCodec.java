package unnamed;

import java.io.DataInputStream;

public final class ActualExecutionTimeCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		// Replaces controlTime with one scalar read from the stream.
		state.controlTime = PluginUtils.readScalar(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		// Copies the single controlTime value from state to target.
		target.controlTime = state.controlTime;
	}
}
