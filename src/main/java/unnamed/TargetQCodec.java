/*
 * Fills the existing targetQ array of a RobotState through PluginUtils.readDoubles, and copies it
 * between states.
 */
package unnamed;

import java.io.DataInputStream;

public final class TargetQCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        PluginUtils.readDoubles(dataInputStream, state.targetQ);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        // The length comes from target, so source must be no shorter.
        System.arraycopy(source.targetQ, 0, target.targetQ, 0, target.targetQ.length);
    }
}
