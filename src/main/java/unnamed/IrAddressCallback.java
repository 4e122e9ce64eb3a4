package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

/**
 * Keyboard callback of the IR tracker page: shows the address typed and checks the tracker there.
 */
final class IrAddressCallback extends KeyboardInputCallback {

	private IrTrackerContribution node;

	IrAddressCallback(IrTrackerContribution node) {
		super();
		this.node = node;
	}

	/**
	 * The keyboard result is cast to String; any other type throws ClassCastException.
	 */
	@Override
	public final void onOk(Object resultValue) {
		// The value is shown even when it fails the check; only the icon reflects the result.
		String s = (String) resultValue;
		this.node.configView.setText(s);
		// A new TrackerManager for each entry; validate gets the typed text unchanged.
		TrackerManager trackerManager = new TrackerManager();
		boolean result = trackerManager.validate(s);
		this.node.configView.setStatusIcon(result);
	}


}
