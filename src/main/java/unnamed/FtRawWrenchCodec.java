package unnamed;

import java.io.DataInputStream;

/**
 * Fills ftRawWrench from a stream as one step of building a RobotState.
 */
public final class FtRawWrenchCodec implements FieldCodec {

    @Override
    public final void read(RobotState s, DataInputStream in) {
        // The return value is not assigned, so the values land in the existing array, which must
        // already be allocated.
        PluginUtils.readDoubles(in, s.ftRawWrench);
    }

    @Override
    public final void copy(RobotState from, RobotState to) {
        // The length comes from the destination, so a shorter source array throws rather than
        // copying only part.
        System.arraycopy(from.ftRawWrench, 0, to.ftRawWrench, 0, to.ftRawWrench.length);
    }
}
