package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

/**
 * Keyboard callback of the EM tracker page: shows the address typed and checks the tracker there.
 */
final class EmAddressCallback extends KeyboardInputCallback {

	private EmTrackerContribution node;

	EmAddressCallback(EmTrackerContribution node) {
		super();
		this.node = node;
	}

	@Override
	public final void onOk(Object resultValue) {
		// The value is shown even when it fails the check; only the icon reflects the result.
		String s = (String) resultValue;
		// Only the field changes here. The tracker entry gets the address only when closeView's
		// prompt saves it.
		this.node.view.setIpAddress(s);
		this.node.view.setStatusIcon(new TrackerManager().validate(s));
	}
}
