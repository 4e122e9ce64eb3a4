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
	 * @param bam
	 *            the panel showing the poses
	 * @param button
	 *            the button to respond to
	 * @param whatToDisplay
	 *            the index of the pose to set
	 */
	GetPoseListener(final PoseListPanel bam, JButton button, final int whatToDisplay) {

		panel = bam;
		this.button = button;
		index = whatToDisplay;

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
