/*
 * Reads toolOutputVoltage as an int, not a double, through PluginUtils.readInt, and copies that
 * field from source to target.
 */
package unnamed;

import java.io.DataInputStream;

public final class ToolOutputVoltageCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.toolOutputVoltage = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.toolOutputVoltage = source.toolOutputVoltage;
    }
}
