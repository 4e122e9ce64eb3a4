package unnamed;

import java.io.DataInputStream;

/**
 * Reads standard analog output 0 as a double from the stream and copies it between states.
 */
public final class StandardAnalogOutput0Codec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        // Consumes one double, eight bytes, so codec order must follow the wire layout.
        state.standardAnalogOutput0 = PluginUtils.readDouble(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.standardAnalogOutput0 = source.standardAnalogOutput0;
    }
}
