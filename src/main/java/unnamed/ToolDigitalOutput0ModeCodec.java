/*
 * One field codec of the robot state: reading sets toolDigitalOutput0Mode from the next int in the
 * stream, and copying moves it from source to target.
 */
package unnamed;

import java.io.DataInputStream;

/**
 * Reads toolDigitalOutput0Mode with readInt, and copies it between states.
 */
public final class ToolDigitalOutput0ModeCodec implements FieldCodec {
    @Override
    public final void read(RobotState state, DataInputStream dataInputStream) {
        state.toolDigitalOutput0Mode = PluginUtils.readInt(dataInputStream);
    }

    @Override
    public final void copy(RobotState source, RobotState target) {
        target.toolDigitalOutput0Mode = source.toolDigitalOutput0Mode;
    }
}
