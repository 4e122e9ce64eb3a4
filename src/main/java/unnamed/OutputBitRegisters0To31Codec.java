package unnamed;

import java.io.DataInputStream;

/**
 * Reads the program run count through readValue rather than readInt, and copies it between states.
 */
public final class OutputBitRegisters0To31Codec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.programRunCount = PluginUtils.readValue(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.programRunCount = source.programRunCount;
    }
}
