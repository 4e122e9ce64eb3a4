package unnamed;

import java.io.DataInputStream;

// Reads a single value from the stream into one slot of
// RobotState.inputDoubleRegisters.
public final class InputDoubleRegisterCodec implements FieldCodec {

  private final int idx;

  InputDoubleRegisterCodec(final int idx) {
    this.idx = idx;
  }

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // Consumes one double; an idx outside the array throws ArrayIndexOutOfBoundsException.
    state.inputDoubleRegisters[idx] = PluginUtils.readDouble(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.inputDoubleRegisters[idx] = src.inputDoubleRegisters[idx];
  }
}
