/*
 * Opens the numeric keyboard on a mouse press, starting from the field's parsed value and limited
 * by its minValue and maxValue.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NumericFieldClickListener extends MouseAdapter {
	private NumericField component;

	final NumericField owner;

	NumericFieldClickListener(NumericField owner, NumericField component) {
		this.owner = owner;
		this.component = component;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		if(!component.isEnabled())
			return;

		// Parsed fresh on each press, so unparseable text opens the keyboard at 0.
		double value = owner.getValue();

		NumericKeyboardCallback callback = new NumericKeyboardCallback(this);

		KeyboardInputs.showDoubleInput(component, value, owner.minValue, owner.maxValue, callback);
	}
}
