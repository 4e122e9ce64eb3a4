package unnamed;

import java.io.DataInputStream;

// Reads a single value from the stream into one slot of
// RobotState.outputBitRegisters.
public final class OutputBitRegisterCodec implements FieldCodec {

  /**
   * Fixed at construction; selects the single outputBitRegisters slot this instance reads and copies.
   */
  private final int idx;

  /**
   * Package-private, so only this package chooses the slot.
   */
  OutputBitRegisterCodec(final int idx) {
    this.idx = idx;
  }

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // Consumes one boolean; an idx outside the array throws ArrayIndexOutOfBoundsException.
    state.outputBitRegisters[idx] = PluginUtils.readBooleanSafe(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    // Only this codec's slot is copied; the other slots of dst keep their values.
    dst.outputBitRegisters[idx] = src.outputBitRegisters[idx];
  }
}
