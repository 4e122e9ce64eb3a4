package unnamed;

import java.io.DataInputStream;

// Reads a value from the stream and stores the matching
// RobotState.programState.
public final class ProgramStateCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // Whatever ProgramState.fromValue returns for the raw int is stored as is.
    state.programState = ProgramState.fromValue(PluginUtils.readInt(in));
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    // Copies the reference only; both states then share the same ProgramState value.
    dst.programState = src.programState;
  }
}
