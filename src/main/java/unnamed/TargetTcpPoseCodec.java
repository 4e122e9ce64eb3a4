/*
 * Fills the state's existing targetTcpPose array through PluginUtils.readDoubles, and copies that
 * array between states.
 */
package unnamed;

import java.io.DataInputStream;

public final class TargetTcpPoseCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        PluginUtils.readDoubles(dataInputStream, state.targetTcpPose);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        // Copies target's full length; a shorter source array throws.
        System.arraycopy(source.targetTcpPose, 0, target.targetTcpPose, 0, target.targetTcpPose.length);
    }
}
