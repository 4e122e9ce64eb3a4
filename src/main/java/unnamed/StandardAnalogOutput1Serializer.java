package unnamed;

import java.io.DataOutputStream;

/**
 * Serializes the snapshot's standardAnalogOutput1 as an eight-byte double; any write error is silently
 * dropped.
 */
public final class StandardAnalogOutput1Serializer implements Serializer {
    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        double value = snapshot.standardAnalogOutput1;
        try {
            // Eight bytes, big-endian, while the mask and type serializers write one byte.
            outputStream.writeDouble(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        // Copies only this field.
        snapshot2.standardAnalogOutput1 = snapshot.standardAnalogOutput1;
    }
}
