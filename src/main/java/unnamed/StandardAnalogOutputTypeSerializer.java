package unnamed;

import java.io.DataOutputStream;

/**
 * Writes standardAnalogOutputType as one byte; write errors are silently dropped.
 */
public final class StandardAnalogOutputTypeSerializer implements Serializer {
    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        int value = snapshot.standardAnalogOutputType;
        try {
            // writeByte keeps only the low eight bits, so a standardAnalogOutputType above 255 or below 0 is
            // written truncated.
            outputStream.writeByte(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        // The copy keeps all 32 bits. For example 257 stays 257 here but is written as 1.
        snapshot2.standardAnalogOutputType = snapshot.standardAnalogOutputType;
    }
}
