/*
 * Reads toolOutputCurrent as a double through PluginUtils.readDouble into a RobotState, and copies
 * that field from source to target.
 */
package unnamed;

import java.io.DataInputStream;

public final class ToolOutputCurrentCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.toolOutputCurrent = PluginUtils.readDouble(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.toolOutputCurrent = source.toolOutputCurrent;
    }
}
