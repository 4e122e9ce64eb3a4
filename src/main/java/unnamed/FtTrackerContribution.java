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

	/**
	 * Settings for one tracker entry in the registry, identified by nodeId.
	 */
	final ToolPanelView view;
	final long nodeId; 
	private Timer timer;
	
	public FtTrackerContribution(ToolPanelView view, long nodeId) {
		this.view = view;
		this.nodeId = nodeId;
	}

	@Override
	public void openView() {
		// This assumes a tracker entry exists for nodeId; findById returning null would throw
		// here.
		loadFromModel();
		
		// Check the tracker shortly after the view has opened.
		this.timer = new Timer();
		this.timer.schedule(new ViewOpenTask(this), 50);
	}

	private void loadFromModel() {
		TrackerConfig om = (TrackerConfig) DeviceRegistry.forType(ComponentType.TRACKER).findById(this.nodeId);

		this.view.setText(om.ip);
		this.view.setSpeed(om.smoothing);
		this.view.setPose(om.calibration);
	}

	@Override
	public void closeView() {
		this.timer.cancel();
		TrackerConfig om = (TrackerConfig) DeviceRegistry.forType(ComponentType.TRACKER).findById(this.nodeId);

		Transform2 coordinates1 = new Transform2();
		coordinates1.setPose(om.calibration);
		
		Transform2 coordinates2 = new Transform2();
		coordinates2.setPose(this.view.getPose());

		// Both the rotation and the position of the coordinates are compared.
		if (!om.ip.equals(this.view.textField.getText()) ||
			om.smoothing != this.view.slider.getValue() ||
			!coordinates1.rotation.equals(coordinates2.rotation) ||
			!Arrays.equals(coordinates1.translation.values, coordinates2.translation.values) ) {
			final int returnValue = JOptionPane.showConfirmDialog(null,
					"Do you wish to save your changes?", "Save",
					JOptionPane.YES_NO_OPTION);

			if (returnValue == JOptionPane.YES_OPTION) {
				saveToModel();
			} else {
				// Choosing No reloads the stored entry into the view, discarding the edits.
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
		TrackerConfig om = (TrackerConfig) DeviceRegistry.forType(ComponentType.TRACKER).findById(this.nodeId);
		om.ip = this.view.textField.getText();
		om.smoothing = this.view.slider.getValue();
		om.calibration = this.view.getPose();

		// The entry is changed in place first, then persisted.
		DeviceRegistry.tracker.replace(om);
	}
}
