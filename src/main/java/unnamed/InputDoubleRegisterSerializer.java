/*
 * Writes one doubleRegisters slot, chosen by the constructor's index, as an eight-byte double, or
 * copies that slot between snapshots.
 */
package unnamed;

import java.io.DataOutputStream;

public final class InputDoubleRegisterSerializer implements Serializer {
    private final int index;

    InputDoubleRegisterSerializer(int index) {
        this.index = index;
    }

    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        // The array read is outside the try, so an out-of-range index throws instead of being
        // dropped.
        double value = snapshot.doubleRegisters[this.index];
        try {
            outputStream.writeDouble(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        snapshot2.doubleRegisters[this.index] = snapshot.doubleRegisters[this.index];
    }
}
