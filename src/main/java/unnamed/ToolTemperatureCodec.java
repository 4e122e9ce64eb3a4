/*
 * Reads toolTemperature as an int through PluginUtils.readInt into a RobotState, and copies that
 * field from source to target.
 */
package unnamed;

import java.io.DataInputStream;

public final class ToolTemperatureCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.toolTemperature = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.toolTemperature = source.toolTemperature;
    }
}
