package unnamed;

import java.io.DataInputStream;

// Reads a single value from the stream into one slot of
// RobotState.outputIntRegisters.
public final class OutputIntRegisterCodec implements FieldCodec {

  /**
   * Fixed at construction; selects the single outputIntRegisters slot this instance reads and
   * copies.
   */
  private final int idx;

  OutputIntRegisterCodec(final int idx) {
    this.idx = idx;
  }

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // Consumes one int; an idx outside the array throws ArrayIndexOutOfBoundsException.
    state.outputIntRegisters[idx] = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.outputIntRegisters[idx] = src.outputIntRegisters[idx];
  }
}
