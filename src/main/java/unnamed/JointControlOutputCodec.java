/*
 * Implements FieldCodec for an array field: read fills the existing array in place, and copy
 * duplicates its entries between states.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.jointControlOutput from the stream.
public final class JointControlOutputCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // The stream read is sized by the target array, which is reused and not replaced.
    PluginUtils.readDoubles(in, state.jointControlOutput);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    // The length comes from dst, so src must be at least as long or arraycopy throws.
    System.arraycopy(src.jointControlOutput,
        0,
        dst.jointControlOutput,
        0,
        dst.jointControlOutput.length);
  }
}
