package unnamed;

import java.io.DataInputStream;

/**
 * Reads timeAux as an int from the stream and copies it between states.
 */
public final class IoCurrentCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.timeAux = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.timeAux = source.timeAux;
    }
}
