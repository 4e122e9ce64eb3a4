package unnamed;

import java.io.DataInputStream;

// Reads a single value from the stream into one slot of
// RobotState.inputBitRegisters.
public final class InputBitRegisterCodec implements FieldCodec {

  /**
   * Fixed at construction; read and copy both touch only this slot, so one instance per register
   * index.
   */
  private final int idx;

  InputBitRegisterCodec(final int idx) {
    this.idx = idx;
  }

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // Index is not range-checked here; an idx past the array length throws
    // ArrayIndexOutOfBoundsException.
    state.inputBitRegisters[idx] = PluginUtils.readBooleanSafe(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    // Copies only the slot at idx and leaves dst's other slots as they were; both arrays need more
    // than idx entries.
    dst.inputBitRegisters[idx] = src.inputBitRegisters[idx];
  }
}
