package unnamed;

import java.io.DataOutputStream;

/**
 * Writes or copies one slot of the snapshot's inputBitRegisters array, the slot fixed by the index given at
 * construction.
 */
public final class InputBitRegisterSerializer implements Serializer {
    private final int index;

    InputBitRegisterSerializer(int index) {
        this.index = index;
    }

    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        // Read before the try, so a bad index throws ArrayIndexOutOfBoundsException to the caller,
        // while only stream errors are swallowed.
        boolean value = snapshot.inputBitRegisters[this.index];
        try {
            // Write failures are swallowed, so a failed write leaves the stream short with no
            // signal to the caller.
            outputStream.writeBoolean(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        snapshot2.inputBitRegisters[this.index] = snapshot.inputBitRegisters[this.index];
    }
}
