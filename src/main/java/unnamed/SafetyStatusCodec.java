package unnamed;

import java.io.DataInputStream;

/**
 * Reads the safety status as an int from the stream and copies it between states.
 */
public final class SafetyStatusCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        // Consumes one int, so this codec's place in the read order must match the wire layout.
        state.safetyStatus = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.safetyStatus = source.safetyStatus;
    }
}
