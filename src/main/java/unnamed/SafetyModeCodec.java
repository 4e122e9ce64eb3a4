package unnamed;

import java.io.DataInputStream;

// Reads RobotState.safetyMode from the stream.
public final class SafetyModeCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // Consumes one int (INT32) from the stream; codec order must follow the wire layout.
    state.safetyMode = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.safetyMode = src.safetyMode;
  }
}
