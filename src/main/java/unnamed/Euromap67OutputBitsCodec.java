/*
 * Keeps the packed Euromap 67 output bits as one int; copy carries only that field from one state
 * to another, leaving the stream untouched.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.euromapOutputBits from the stream.
public final class Euromap67OutputBitsCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    state.euromapOutputBits = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.euromapOutputBits = src.euromapOutputBits;
  }
}
