package unnamed;

import java.io.DataOutputStream;

/**
 * Serializes the snapshot's standardAnalogOutput0 field as an eight-byte double; any write error is silently
 * dropped.
 */
public final class StandardAnalogOutput0Serializer implements Serializer {
    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        double value = snapshot.standardAnalogOutput0;
        try {
            // Eight bytes, big-endian; the receiving layout must expect a double at this place.
            outputStream.writeDouble(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        // Copies only this field.
        snapshot2.standardAnalogOutput0 = snapshot.standardAnalogOutput0;
    }
}
