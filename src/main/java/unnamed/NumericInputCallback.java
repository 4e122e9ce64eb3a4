/*
 * Keyboard callback that takes the number the user confirms and puts it into a
 * TrackingProgramNode, both as trackScale and on the node's settingsPanel.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

final class NumericInputCallback extends KeyboardInputCallback {

	private TrackingProgramNode node ;

	NumericInputCallback(TrackingProgramNode node) {
		this.node = node ;
	}

	@Override
	public final void onOk(Object number) {
		// The keyboard result must be a Double; anything else fails this cast before the field or
		// the panel is touched.
		Double value = (Double) number;
		this.node.trackScale = value ;
		this.node.settingsPanel.setValue(value);
	}

}
