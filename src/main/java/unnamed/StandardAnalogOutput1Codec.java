/*
 * Fills a robot state's standardAnalogOutput1 array from the stream and copies it between states,
 * in place.
 */
package unnamed;

import java.io.DataInputStream;

public final class StandardAnalogOutput1Codec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		PluginUtils.readRawArray(din, state.standardAnalogOutput1);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		// The copy takes the target's length.
		System.arraycopy(state.standardAnalogOutput1, 0, target.standardAnalogOutput1, 0, target.standardAnalogOutput1.length);
	}
}
