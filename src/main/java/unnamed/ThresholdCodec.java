package unnamed;

import java.io.DataOutputStream;

/**
 * Serializes the snapshot's threshold as an eight-byte double; any write error is silently
 * dropped.
 */
public final class ThresholdCodec implements Serializer {
    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        double value = snapshot.threshold;
        try {
            outputStream.writeDouble(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        snapshot2.threshold = snapshot.threshold;
    }
}
