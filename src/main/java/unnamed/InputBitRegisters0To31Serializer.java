package unnamed;

import java.io.DataOutputStream;

/**
 * Serializes the snapshot's inputBitRegisters0To31 as a four-byte int; any write error is silently dropped.
 */
public final class InputBitRegisters0To31Serializer implements Serializer {
    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        int value = snapshot.inputBitRegisters0To31;
        try {
            // writeInt emits four bytes, high byte first; a reader must take them in that order.
            outputStream.writeInt(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        snapshot2.inputBitRegisters0To31 = snapshot.inputBitRegisters0To31;
    }
}
