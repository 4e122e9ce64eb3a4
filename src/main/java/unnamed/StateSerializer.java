package unnamed;

import java.io.DataInputStream;

/**
 * Fills jointPositions from a stream as one step of building a RobotState.
 */
public final class StateSerializer implements FieldCodec {

    @Override
    public final void read(RobotState s, DataInputStream in) {
        PluginUtils.readDoubles(in, s.jointPositions);
    }

    @Override
    public final void copy(RobotState from, RobotState to) {
        // The length comes from the destination, so a shorter source array throws rather than
        // copying only part.
        System.arraycopy(from.jointPositions, 0, to.jointPositions, 0, to.jointPositions.length);
    }
}
