/*
 * Installation node of an IR tracker that edits one tracker entry, found by its handle in the
 * device registry. openView loads the address, smoothing and calibration into the view and
 * schedules one status check 50 ms later. closeView cancels the timer and, when anything differs
 * from the stored entry, asks whether to save or reload.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.util.Timer;

import javax.swing.JOptionPane;

public class IrTrackerContribution implements InstallationNodeContribution {

	final IrTrackerView configView;
	final long handle;

	/**
	 * Assigned the entry's calibration array by reference. closeView compares it with ==, so only
	 * a different array counts as a change, not edited contents.
	 */
	double[] editedCalibration = new double[6];

	private Timer timer;

	public IrTrackerContribution(IrTrackerView view, long handle) {
		super();
		this.configView = view;
		this.handle = handle;
	}

	// InstallationNodeContribution implementation

	@Override
	public void generateScript(ScriptWriter writer) {
	}

	@Override
	public void openView() {
		loadFromTracker();
		timer = new Timer();
		// The task runs once, 50 ms after the view opens, not repeatedly.
		timer.schedule(new RefreshTask(this), 50L);
	}

	private void loadFromTracker() {
		DeviceSetting registry = DeviceRegistry.get(ComponentType.TRACKER);
		TrackerConfig entry = (TrackerConfig) registry.getEntry(this.handle);
		this.configView.setText(entry.ip);
		this.configView.setSliderValue(entry.smoothing);
		this.editedCalibration = entry.calibration;
	}

	@Override
	public void closeView() {
		// openView must have run first, or timer is null here.
		this.timer.cancel();
		DeviceSetting registry = DeviceRegistry.get(ComponentType.TRACKER);
		TrackerConfig config = (TrackerConfig) registry.getEntry(this.handle);
		// Any change in address, slider or values starts the save or discard prompt.
		boolean same = config.ip.equals(this.configView.ipAddressField.getText());
		same = same && config.smoothing == this.configView.smoothingSlider.getValue();
		same = same && config.calibration == this.editedCalibration;
		if (!same) {
			// Yes saves and anything else reloads the stored values.
			if (JOptionPane.showConfirmDialog(null, DialogText.getCloseMessage(), DialogText.getCloseTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				saveToTracker();
			} else {
				loadFromTracker();
			}
		}

	}

	/**
	 * Writes the view's address, slider value and edited calibration into the registry entry, then
	 * passes that entry to DeviceRegistry.tracker.replace.
	 */
	public final void saveToTracker() {
		DeviceSetting registry = DeviceRegistry.get(ComponentType.TRACKER);
		TrackerConfig config = (TrackerConfig) registry.getEntry(this.handle);
		config.ip = this.configView.ipAddressField.getText();
		config.smoothing = this.configView.smoothingSlider.getValue();
		config.calibration = this.editedCalibration;
		DeviceRegistry.tracker.replace(config);

	}

}
