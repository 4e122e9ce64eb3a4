/*
 * Implements FieldCodec for one integer field: read consumes the next value in wire order, and
 * copy duplicates it between states.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.speedScaling from the stream.
public final class SpeedScalingCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // Read as an int through PluginUtils.readInt, so this slot is read as an integer.
    state.speedScaling = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.speedScaling = src.speedScaling;
  }
}
