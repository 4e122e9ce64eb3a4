/*
 * Reads a robot state's script control line as an int from the stream and copies that value from
 * one state to another.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.scriptControlLine from the stream.
public final class ScriptControlLineCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    state.scriptControlLine = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.scriptControlLine = src.scriptControlLine;
  }
}
