package unnamed;

import java.io.DataInputStream;

/**
 * Reads output bit registers 0 to 31 with readInt, and copies it between states.
 */
public final class OutputBitRegisters0To31Codec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        // All 32 registers of this range arrive together in one int.
        state.outputBitRegisters0To31 = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        // The whole 32-register int is copied at once.
        target.outputBitRegisters0To31 = source.outputBitRegisters0To31;
    }
}
