/*
 * Fills a robot state's standardAnalogInput0 array from the stream and copies it between states,
 * in place.
 */
package unnamed;

import java.io.DataInputStream;

public final class StandardAnalogInput0Codec implements FieldCodec {
	@Override
	public final void read(RobotState state, DataInputStream din) {
		PluginUtils.readRawArray(din, state.standardAnalogInput0);
	}
	
	@Override
	public final void copy(RobotState state, RobotState target) {
		// Copies as many values as the target holds.
		System.arraycopy(state.standardAnalogInput0, 0, target.standardAnalogInput0, 0, target.standardAnalogInput0.length);
	}
}
