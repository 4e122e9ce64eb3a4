package unnamed;

import java.io.DataOutputStream;

/**
 * Serializes the snapshot's speedSliderFraction as an eight-byte double; any write error is silently dropped.
 */
public final class SpeedSliderFractionSerializer implements Serializer {
    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        double value = snapshot.speedSliderFraction;
        try {
            // Big-endian IEEE 754, eight bytes, as DataOutputStream always writes doubles.
            outputStream.writeDouble(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        // Copies only this field; the rest of snapshot2 is left as it is.
        snapshot2.speedSliderFraction = snapshot.speedSliderFraction;
    }
}
