package unnamed;

import java.io.DataOutputStream;

/**
 * Serializes the snapshot's speedSliderMask as a four-byte int; any write error is silently dropped.
 */
public final class SpeedSliderMaskSerializer implements Serializer {
    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        int value = snapshot.speedSliderMask;
        try {
            // Four bytes, big-endian; the full int is kept, unlike the one-byte mask serializers.
            outputStream.writeInt(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        // Copies only this field.
        snapshot2.speedSliderMask = snapshot.speedSliderMask;
    }
}
