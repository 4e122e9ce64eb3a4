package unnamed;

import java.io.DataInputStream;

/**
 * One RobotState field. Reading advances the stream, so the codecs must run in wire order.
 */
public final class ActualExecutionTimeCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		// Replaces actualExecutionTime with one scalar read from the stream.
		state.actualExecutionTime = PluginUtils.readInt(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		// Copies the single actualExecutionTime value from state to target.
		target.actualExecutionTime = state.actualExecutionTime;
	}
}
