/*
 * Holds input bit registers 0 to 31 packed in one int; copy moves only that int from one state to
 * another, leaving the stream alone.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.inputBitRegisters0To31 from the stream.
public final class InputBitRegisters0To31Codec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    state.inputBitRegisters0To31 = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.inputBitRegisters0To31 = src.inputBitRegisters0To31;
  }
}
