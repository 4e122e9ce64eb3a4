package unnamed;

import java.io.DataInputStream;

/**
 * Reads the runtime state as an int from the stream and copies it between states.
 */
public final class SafetyStatusCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.runtimeState = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.runtimeState = source.runtimeState;
    }
}
