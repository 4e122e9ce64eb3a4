/*
 * Keyboard callback of the FT tracker page. It puts the typed address in the view, checks a
 * tracker there with TrackerManager and shows the approve or cancel icon.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

final class TextInputCallback extends KeyboardInputCallback {

	private FtTrackerContribution installationNode;

	TextInputCallback(FtTrackerContribution node) {
		super();
		this.installationNode = node;
	}

	@Override
	public final void onOk(Object resultValue) {
		String s = (String) resultValue;
		this.installationNode.view.setText(s);
		TrackerManager trackerManager = new TrackerManager();
		boolean result = trackerManager.validate(s);
		this.installationNode.view.showResult(result);
	}


}
