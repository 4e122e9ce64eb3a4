package unnamed;

import java.io.DataInputStream;

/**
 * Reads toolAnalogInputCount as a double despite its name, and copies it between states.
 */
public final class ToolAnalogInput1Codec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.toolAnalogInputCount = PluginUtils.readDouble(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.toolAnalogInputCount = source.toolAnalogInputCount;
    }
}
