/*
 * Fills RobotState's Euromap 67 voltage from one int of the stream, and copies only that field
 * from one state to another.
 */
package unnamed;

import java.io.DataInputStream;

public final class Euromap67VoltageCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.euromapVoltage = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.euromapVoltage = source.euromapVoltage;
    }
}
