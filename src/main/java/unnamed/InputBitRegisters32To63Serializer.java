package unnamed;

import java.io.DataOutputStream;

/**
 * Serializes the snapshot's inputBitRegisters32To63 as a four-byte int; any write error is silently dropped.
 */
public final class InputBitRegisters32To63Serializer implements Serializer {
    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        int value = snapshot.inputBitRegisters32To63;
        try {
            // Four bytes, high byte first; a failed write leaves the stream shorter than the
            // layout expects.
            outputStream.writeInt(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        snapshot2.inputBitRegisters32To63 = snapshot.inputBitRegisters32To63;
    }
}
