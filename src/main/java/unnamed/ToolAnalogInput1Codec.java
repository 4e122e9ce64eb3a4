package unnamed;

import java.io.DataInputStream;

/**
 * Reads toolAnalogInput1 as a double, and copies it between states.
 */
public final class ToolAnalogInput1Codec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        // Consumes one double, eight bytes, so codec order must follow the wire layout.
        state.toolAnalogInput1 = PluginUtils.readDouble(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.toolAnalogInput1 = source.toolAnalogInput1;
    }
}
