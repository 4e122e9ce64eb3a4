/*
 * Writes one intRegisters slot, chosen by the constructor's index, as a four-byte int, or copies
 * that slot between snapshots.
 */
package unnamed;

import java.io.DataOutputStream;

public final class InputIntRegisterSerializer implements Serializer {
    private final int index;

    InputIntRegisterSerializer(int index) {
        this.index = index;
    }

    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        // Only the writeInt call is guarded; a bad index throws here, outside the try.
        int value = snapshot.intRegisters[this.index];
        try {
            outputStream.writeInt(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        snapshot2.intRegisters[this.index] = snapshot.intRegisters[this.index];
    }
}
