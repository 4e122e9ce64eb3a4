package unnamed;

import com.ur.urcap.api.domain.value.Pose;

import javax.swing.JPanel;

/**
 * The Frames tab's waypoint card: the poses of the chosen reference frame.
 */
public final class WaypointView implements PoseListener {
	
	/**
	 * Read once, when the view is created.
	 */
	final ScreenTheme screenTheme = PluginUtils.getScreenTheme();

	/**
	 * Text labels to follow the pose panel
	 */
	TitledInfoPanel infoPanel;
	
	/**
	 * Top panel to handle the different pose names
	 */
	PoseListPanel posePanel;

	/**
	 * Panel created by {@link #createPoseView(int)}
	 */
	DualPanel dualPanel;

	/**
	 * Internal reference to the currently set frame for interpreting coordinates
	 */
	ReferenceFrame referenceFrame;

	/**
	 * Set when a move is requested
	 */
	boolean moveRequested = false;

	/**
	 * Change the pose names according to the ordering provided.
	 *
	 * @param frame of reference in which poses are interpreted.
	 *
	 */
	public final void setReferenceFrame(ReferenceFrame frame) {

		//Reset that this program could already have values assigned.
		posePanel.tcpCombo.setModel(PluginUtils.newPoseModel());

		// A null frame leaves the list empty and keeps the previous referenceFrame.
		if(frame != null) {
			// Stored before the poses are shown, so a later cancel can reapply this frame.
			referenceFrame = frame;
			// The frame's name sits between the two fixed texts.
			infoPanel.setValues(new String[] {DialogText.frameInfoStart(), referenceFrame.getName(), DialogText.frameInfoEnd()});

			// Poses are placed by array index, so the frame's order defines the list order.
			for (int i = 0; i < referenceFrame.poses.length; ++i) {
				// Entry i of the frame becomes row i of the panel.
				posePanel.setPose(i, referenceFrame.poses[i]);
			}
		}

	}

	/**
	 * Attach the dual panel to the users' interface.
	 * @param layout integer value of the gui structure
	 * @return a JPanel view inserted into the GUI upon calling
	 */
	final JPanel createPoseView(int layout) {
		// Each call builds a new panel and replaces dualPanel. Its cancel and save listeners are
		// new as well.
		dualPanel = new DualPanel(layout);

		dualPanel.addCancelListener(new WaypointCancelListener(this));
		dualPanel.addSaveListener(new PoseSaveListener(this));

		return dualPanel;
	}

	/**
	 * Pose changes are ignored here; only move requests are recorded.
	 */
	@Override
	public final void onPoseChanged(final int regularID, final Pose pose) {
	}

	@Override
	public final void onMoveRequested() {
		// This only records the request; nothing here clears it.
		moveRequested = true;		
	}

}
