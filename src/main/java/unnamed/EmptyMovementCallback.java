/*
 * Movement callback that ignores completion, for robot move requests that need no follow-up once
 * the motion ends.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementCompleteEvent;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;

/**
 * RobotMovementCallback that does nothing on completion
 * 
 */
final class EmptyMovementCallback extends RobotMovementCallback {

	@Override
	public final void onComplete(MovementCompleteEvent event) {

	}

}
