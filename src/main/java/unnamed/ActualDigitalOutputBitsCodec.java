package unnamed;

import java.io.DataInputStream;

/**
 * One RobotState field. Reading advances the stream, so this codec's place among the codecs must
 * match the wire order.
 */
public final class ActualDigitalOutputBitsCodec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		// Replaces the digital output bits with the value read from the stream.
		state.actualDigitalOutputBits = PluginUtils.readTimestamp(din);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		// Copies the digital output bits from state to target.
		target.actualDigitalOutputBits = state.actualDigitalOutputBits;
	}
}
