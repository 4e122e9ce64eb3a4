/*
 * Reads safetyStatusBits as an int through PluginUtils.readInt into a RobotState, and copies that
 * one field from source to target state.
 */
package unnamed;

import java.io.DataInputStream;

public final class SafetyStatusBitsCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.safetyStatusBits = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.safetyStatusBits = source.safetyStatusBits;
    }
}
