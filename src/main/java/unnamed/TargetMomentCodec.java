/*
 * Fills the state's existing targetMoment array through PluginUtils.readDoubles, and copies it
 * between states.
 */
package unnamed;

import java.io.DataInputStream;

public final class TargetMomentCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        PluginUtils.readDoubles(dataInputStream, state.targetMoment);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        // Copies as many values as target holds; a shorter source throws.
        System.arraycopy(source.targetMoment, 0, target.targetMoment, 0, target.targetMoment.length);
    }
}
