/*
 * Fills the state's existing targetQdd array through PluginUtils.readDoubles, and copies that
 * array between states.
 */
package unnamed;

import java.io.DataInputStream;

public final class TargetQddCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        PluginUtils.readDoubles(dataInputStream, state.targetQdd);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        // Copies target's full length; a shorter source array throws.
        System.arraycopy(source.targetQdd, 0, target.targetQdd, 0, target.targetQdd.length);
    }
}
