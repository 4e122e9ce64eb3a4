/*
 * Keeps the joint mode as one int; copy moves only that field between states, leaving the stream
 * untouched.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.jointMode from the stream.
public final class JointModeCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    state.jointMode = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.jointMode = src.jointMode;
  }
}
