/*
 * Ties the EM tracker page to the tracker entry that DeviceRegistry holds under handle. openView
 * loads address, smoothing and hemisphere into the view and schedules one address check 50 ms
 * later. closeView cancels that timer and, if any field differs from the entry, lets the user save
 * the edits into the entry or reload it. No script is written.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;

/**
 * Installation node of the EM tracker page: the tracker's address, its smoothing and the
 * hemisphere the sensor stays in, kept in the tracker entry with this handle.
 */
public class EmTrackerContribution implements InstallationNodeContribution {

	final EmTrackerView view;
	final long handle;
	private Timer timer;

	public EmTrackerContribution(EmTrackerView view, long handle) {
		super();
		this.view = view;
		this.handle = handle;
	}

	@Override
	public void generateScript(ScriptWriter writer) {
	}

	@Override
	public void openView() {
		loadFromTracker();
		this.timer = new Timer();
		this.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs once, on the Timer's own thread rather than the Swing event thread.
				EmTrackerContribution.this.view.setStatusIcon(new TrackerManager().validate(entry().ip));
			}
		}, 50L);
	}

	/**
	 * Fetched anew on every call, so each method sees the registry's current entry for this
	 * handle.
	 */
	final TrackerConfig entry() {
		return (TrackerConfig) DeviceRegistry.tracker.findById(this.handle);
	}

	private void loadFromTracker() {
		TrackerConfig entry = entry();
		this.view.setIpAddress(entry.ip);
		this.view.setSliderValue(entry.smoothing);
		this.view.setType(Hemisphere.fromLabel(entry.label).toString());
	}

	@Override
	public void closeView() {
		this.timer.cancel();
		TrackerConfig config = entry();
		// Any change in address, smoothing or hemisphere starts the save or discard prompt.
		boolean same = config.ip.equals(this.view.ipAddressField.getText());
		same = same && config.smoothing == this.view.slider.getValue();
		// An unknown or empty stored label counts as FRONT here, matching what loadFromTracker
		// showed.
		same = same && Hemisphere.fromLabel(config.label).toString().equals(this.view.getType());
		if (!same) {
			if (JOptionPane.showConfirmDialog(null, DialogText.getCloseMessage(), DialogText.getCloseTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				saveToTracker();
			} else {
				loadFromTracker();
			}
		}
	}

	public final void saveToTracker() {
		TrackerConfig config = entry();
		config.ip = this.view.ipAddressField.getText();
		config.smoothing = this.view.slider.getValue();
		config.label = this.view.getType();
		DeviceRegistry.tracker.replace(config);
	}
}
