/*
 * Reads a robot state's payloadCog array from the stream and copies it between states, filling
 * existing arrays in place.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.payloadCog from the stream.
public final class PayloadCogCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    PluginUtils.readRawArray(in, state.payloadCog);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    // The target's length sets the count, so the source must hold at least that many values.
    System.arraycopy(src.payloadCog,
        0,
        dst.payloadCog,
        0,
        dst.payloadCog.length);
  }
}
