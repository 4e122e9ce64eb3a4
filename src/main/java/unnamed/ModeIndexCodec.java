package unnamed;

import java.io.DataOutputStream;

/**
 * Serializes the snapshot's modeIndex as a four-byte int; any write error is silently dropped.
 */
public final class ModeIndexCodec implements Serializer {
    @Override
    public final void write(RegisterSnapshot snapshot, DataOutputStream outputStream) {
        int value = snapshot.modeIndex;
        try {
            outputStream.writeInt(value);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void copy(RegisterSnapshot snapshot, RegisterSnapshot snapshot2) {
        snapshot2.modeIndex = snapshot.modeIndex;
    }
}
