/*
 * Holds input bit registers 32 to 63 packed in one int; copy moves only that int from one state to
 * another, leaving the stream alone.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.inputBitRegisters32To63 from the stream.
public final class InputBitRegisters32To63Codec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    state.inputBitRegisters32To63 = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.inputBitRegisters32To63 = src.inputBitRegisters32To63;
  }
}
