/*
 * Sets a robot state's tool mode from the next int in the stream and copies that value between
 * states.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.toolMode from the stream.
public final class ToolModeCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    state.toolMode = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.toolMode = src.toolMode;
  }
}
