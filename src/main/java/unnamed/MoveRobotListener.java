/*
 * Click handler that asks the user to move the robot to one stored pose of a PoseListPanel, then
 * tells the panel's pose listener that a move was requested.
 */
package unnamed;

import com.ur.urcap.api.domain.value.Pose;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

final class MoveRobotListener implements ActionListener {

	/**
	 * the button to apply the action to
	 */
	private JButton button;

	private PoseListPanel panel;
	private int index;
	
	MoveRobotListener(final PoseListPanel panel, JButton button, final int whatToMove) {
		this.panel = panel;
		this.button = button;
		index = whatToMove;

	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		if (!button.isEnabled()) {
			return;
		}

		EmptyMovementCallback callback = new EmptyMovementCallback();
		// Pose slots start as null until set, so an empty slot requests no move and the listener
		// is not told.
		if(panel.poses.get(index) != null) {
			PluginUtils.getUserInterfaceAPI()
			.getUserInteraction()
			.getRobotMovement()
			.requestUserToMoveRobot(
					(Pose) panel.poses.get(index),
					callback);
			
			if(panel.poseListener != null) {
				panel.poseListener.onMoveRequested();
			}
		}

	}

}
