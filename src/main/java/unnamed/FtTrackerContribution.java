/*
 * Edits one tracker entry, found in DeviceRegistry by nodeId, through the FT tracker view.
 * openView copies the entry's address, smoothing and calibration pose into the view and schedules
 * a ViewOpenTask 50 ms later to check the connection. closeView cancels that timer; if any shown
 * value differs from the stored one, it asks whether to save and then either writes the view back
 * or reloads the stored values. generateScript emits nothing.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.util.Arrays;
import java.util.Timer;

import javax.swing.JOptionPane;

/**
 * Installation node contribution of the FT tracker page: the tracker's address, smoothing and pose
 *
 */
public class FtTrackerContribution implements InstallationNodeContribution {

	final FtTrackerView view;
	final long nodeId; 
	private Timer timer;
	
	public FtTrackerContribution(FtTrackerView view, long nodeId) {
		this.view = view;
		this.nodeId = nodeId;
	}

	@Override
	public void openView() {
		loadFromModel();
		
		// Check the tracker shortly after the view has opened.
		this.timer = new Timer();
		this.timer.schedule(new ViewOpenTask(this), 50);
	}

	private void loadFromModel() {
		TrackerConfig entry = (TrackerConfig) DeviceRegistry.forType(ComponentType.TRACKER).findById(this.nodeId);

		this.view.setText(entry.ip);
		this.view.setSpeed(entry.smoothing);
		this.view.setPose(entry.calibration);
	}

	@Override
	public void closeView() {
		// timer is created only in openView, so closeView must follow an openView; cancelling also
		// drops a connection check that has not run yet.
		this.timer.cancel();
		TrackerConfig entry = (TrackerConfig) DeviceRegistry.forType(ComponentType.TRACKER).findById(this.nodeId);

		// Both poses are built as RigidTransforms so that the rotations are compared as rotation
		// objects and the translations value by value.
		RigidTransform storedPose = new RigidTransform();
		storedPose.setPose(entry.calibration);
		
		RigidTransform shownPose = new RigidTransform();
		shownPose.setPose(this.view.getPose());

		// Both the rotation and the position of the coordinates are compared.
		if (!entry.ip.equals(this.view.textField.getText()) ||
			entry.smoothing != this.view.slider.getValue() ||
			!storedPose.rotation.equals(shownPose.rotation) ||
			!Arrays.equals(storedPose.translation.values, shownPose.translation.values) ) {
			final int returnValue = JOptionPane.showConfirmDialog(null,
					"Do you wish to save your changes?", "Save",
					JOptionPane.YES_NO_OPTION);

			if (returnValue == JOptionPane.YES_OPTION) {
				saveToModel();
			} else {
				loadFromModel();
			}
		}
	}

	@Override
	public void generateScript(ScriptWriter writer) {
	}


	/**
	 * Save the contribution model
	 */
	public void saveToModel() {
		TrackerConfig entry = (TrackerConfig) DeviceRegistry.forType(ComponentType.TRACKER).findById(this.nodeId);
		// The entry found by id is changed in place and then handed to
		// DeviceRegistry.tracker.replace.
		entry.ip = this.view.textField.getText();
		entry.smoothing = this.view.slider.getValue();
		entry.calibration = this.view.getPose();

		DeviceRegistry.tracker.replace(entry);
	}
}
