/*
 * Fills a robot state's standardAnalogInput1 array from the stream with readDoubles and copies it
 * between states, without replacing either array.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.standardAnalogInput1 from the stream.
public final class StandardAnalogInput1Codec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    PluginUtils.readDoubles(in, state.standardAnalogInput1);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    // Copies as many values as the target holds, so the source must be at least that long.
    System.arraycopy(src.standardAnalogInput1,
        0,
        dst.standardAnalogInput1,
        0,
        dst.standardAnalogInput1.length);
  }
}
