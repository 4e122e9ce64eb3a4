package unnamed;

import java.io.DataInputStream;

/**
 * Reads programStateIdx through readValue rather than readInt, and copies it between states.
 */
public final class ToolDigitalOutput0ModeCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.programStateIdx = PluginUtils.readValue(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.programStateIdx = source.programStateIdx;
    }
}
