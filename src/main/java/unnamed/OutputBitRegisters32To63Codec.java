package unnamed;

import java.io.DataInputStream;

/**
 * Reads the program pause count through readValue, not readInt, and copies it between states.
 */
public final class OutputBitRegisters32To63Codec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.programPauseCount = PluginUtils.readValue(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.programPauseCount = source.programPauseCount;
    }
}
