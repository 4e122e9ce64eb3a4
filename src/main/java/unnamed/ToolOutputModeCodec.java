/*
 * Implements FieldCodec for one integer field: read consumes the next value in wire order, and
 * copy moves it between states.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.toolOutputMode from the stream.
public final class ToolOutputModeCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    state.toolOutputMode = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    // Copy reads no input, so it leaves the stream position unchanged.
    dst.toolOutputMode = src.toolOutputMode;
  }
}
