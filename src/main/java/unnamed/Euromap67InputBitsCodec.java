/*
 * Fills RobotState's packed Euromap 67 input bits from one stream int, and copies only that field
 * from one state to another.
 */
package unnamed;

import java.io.DataInputStream;

public final class Euromap67InputBitsCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.euromapInputBits = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.euromapInputBits = source.euromapInputBits;
    }
}
