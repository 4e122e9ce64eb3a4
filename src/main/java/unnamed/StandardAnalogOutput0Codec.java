package unnamed;

import java.io.DataInputStream;

/**
 * Reads the tool analog output as a double from the stream and copies it between states.
 */
public final class StandardAnalogOutput0Codec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.toolAnalogOutput = PluginUtils.readDouble(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.toolAnalogOutput = source.toolAnalogOutput;
    }
}
