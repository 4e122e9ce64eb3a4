package unnamed;

import java.io.DataOutputStream;

/**
 * Writes standardAnalogOutputMask as one byte; write errors are silently dropped.
 */
public final class StandardAnalogOutputMaskSerializer implements Serializer {
    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        int value = snapshot.standardAnalogOutputMask;
        try {
            // writeByte keeps only the low eight bits, so a standardAnalogOutputMask outside 0..255 is written
            // truncated.
            outputStream.writeByte(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        // The copy keeps the full int; only write truncates.
        snapshot2.standardAnalogOutputMask = snapshot.standardAnalogOutputMask;
    }
}
