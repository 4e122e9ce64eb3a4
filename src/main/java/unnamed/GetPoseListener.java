package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * 
 * an ActionListener that gets the user defined robot position
 * 
 */
final class GetPoseListener implements ActionListener {

	/**
	 * the button to apply the action to
	 */
	private JButton button;

	final PoseListPanel panel;
	
	final int index;

	/**
	 * standard constructor
	 * 
	 * @param poseListPanel
	 *            the panel showing the poses
	 * @param button
	 *            the button to respond to
	 * @param pointIndex
	 *            the index of the pose to set
	 */
	GetPoseListener(final PoseListPanel poseListPanel, JButton button, final int pointIndex) {

		panel = poseListPanel;
		this.button = button;
		index = pointIndex;

	}

	@Override
	public final void actionPerformed(ActionEvent e) {

		// Clicks on a disabled button are ignored here as well.
		if (!button.isEnabled()) {
			return;
		}

		GetPositionCallback callback = new GetPositionCallback(this);

		PluginUtils.getUserInterfaceAPI()
		.getUserInteraction()
		.getUserDefinedRobotPosition(callback);

	}

}
