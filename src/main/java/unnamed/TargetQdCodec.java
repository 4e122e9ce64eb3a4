/*
 * Fills the existing targetQd array of a RobotState through PluginUtils.readDoubles, and copies it
 * between states.
 */
package unnamed;

import java.io.DataInputStream;

public final class TargetQdCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        PluginUtils.readDoubles(dataInputStream, state.targetQd);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        // The length comes from target, so source must be no shorter.
        System.arraycopy(source.targetQd, 0, target.targetQd, 0, target.targetQd.length);
    }
}
