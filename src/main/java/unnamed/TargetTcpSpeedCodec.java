/*
 * Fills the state's existing targetTcpSpeed array through PluginUtils.readDoubles, and copies that
 * array between states.
 */
package unnamed;

import java.io.DataInputStream;

public final class TargetTcpSpeedCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        PluginUtils.readDoubles(dataInputStream, state.targetTcpSpeed);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        // Copies target's full length; a shorter source array throws.
        System.arraycopy(source.targetTcpSpeed, 0, target.targetTcpSpeed, 0, target.targetTcpSpeed.length);
    }
}
