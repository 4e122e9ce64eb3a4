package unnamed;

import java.io.DataInputStream;

// Reads a single value from the stream into one slot of
// RobotState.outputDoubleRegisters.
public final class OutputDoubleRegisterCodec implements FieldCodec {

  /**
   * Fixed at construction; selects the single outputDoubleRegisters slot this instance reads and
   * copies.
   */
  private final int idx;

  OutputDoubleRegisterCodec(final int idx) {
    this.idx = idx;
  }

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // Consumes one double; an idx outside the array throws ArrayIndexOutOfBoundsException before
    // the store happens.
    state.outputDoubleRegisters[idx] = PluginUtils.readDouble(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.outputDoubleRegisters[idx] = src.outputDoubleRegisters[idx];
  }
}
