package unnamed;

import java.io.DataInputStream;

/**
 * Reads ioCurrent as an int from the stream and copies it between states.
 */
public final class IoCurrentCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        // Takes one int from the stream, so this codec must run at ioCurrent's position in the
        // layout.
        state.ioCurrent = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.ioCurrent = source.ioCurrent;
    }
}
