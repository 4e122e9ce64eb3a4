package unnamed;

import java.io.DataInputStream;

/**
 * Reads output bit registers 32 to 63 with readInt, and copies it between states.
 */
public final class OutputBitRegisters32To63Codec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        // All 32 registers of this range arrive together in one int.
        state.outputBitRegisters32To63 = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        // The whole 32-register int is copied at once.
        target.outputBitRegisters32To63 = source.outputBitRegisters32To63;
    }
}
