/*
 * Implements FieldCodec for one double field: read consumes the next value in wire order, and copy
 * duplicates it into another state.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.targetSpeedFraction from the stream.
public final class TargetSpeedFractionCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // Each call advances the stream, so codecs must run in the order the layout defines.
    state.targetSpeedFraction = PluginUtils.readDouble(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.targetSpeedFraction = src.targetSpeedFraction;
  }
}
