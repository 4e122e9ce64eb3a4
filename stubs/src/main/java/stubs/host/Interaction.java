// Stand-in for what the pendant host hands in: the user interaction. Where the pendant asks the user to teach
// or move the robot, this answers with the robot position set here and completes a move at once.
package stubs.host;

import com.ur.urcap.api.domain.userinteraction.RobotPositionCallback;
import com.ur.urcap.api.domain.userinteraction.UserInteraction;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovement;
import com.ur.urcap.api.domain.value.Pose;

public class Interaction implements UserInteraction {
    private static volatile Pose position = Values.pose(0, 0, 0, 0, 0, 0);
    private static volatile Pose movedTo;

    /** Where the robot stands: what the next position the user is asked to teach answers. */
    public static void position(Pose pose) {
        position = pose;
    }

    /** The pose the last move request asked the robot to go to. */
    public static Pose movedTo() {
        return movedTo;
    }

    public KeyboardInputFactory getKeyboardInputFactory() {
        return new Keyboards();
    }

    public InputValidationFactory getInputValidationFactory() {
        return new Validators();
    }

    public void getUserDefinedRobotPosition(RobotPositionCallback callback) {
        // This answers at once, with null joint positions, and never cancels. The pendant asks the
        // user and passes both the pose and the joints.
        callback.onOk(position, null);
    }

    public RobotMovement getRobotMovement() {
        return (pose, callback) -> {
            movedTo = pose;
            position = pose;
            callback.onComplete(null);
        };
    }
}
