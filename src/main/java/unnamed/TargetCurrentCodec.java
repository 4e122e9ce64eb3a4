/*
 * Fills the state's existing targetCurrent array through PluginUtils.readDoubles, and copies that
 * array between states.
 */
package unnamed;

import java.io.DataInputStream;

public final class TargetCurrentCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        PluginUtils.readDoubles(dataInputStream, state.targetCurrent);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        // The count is target's length, so a shorter source throws.
        System.arraycopy(source.targetCurrent, 0, target.targetCurrent, 0, target.targetCurrent.length);
    }
}
