/*
 * Hands the keyboard's confirmed value to the owning field's listener, reached through the click
 * listener's owner.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

final class NumericKeyboardCallback extends KeyboardInputCallback {
	private NumericFieldClickListener listener;

	NumericKeyboardCallback(NumericFieldClickListener listener) {
		this.listener = listener;
	}

	public final void onOk(Object o) {
		// The result is cast to Double, then unboxed.
		Double value = (Double) o;
		listener.owner.valueListener.onValueChanged(value);
	}
}
