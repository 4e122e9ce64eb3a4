/*
 * Inverts the selection of the one DirectionToggleButton it was built with on every action event,
 * which also swaps that button's icon.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * toggle the selection state of the button
 */
final class DirectionToggleListener implements ActionListener {

	private DirectionToggleButton button;

	DirectionToggleListener(final DirectionToggleButton source) {
		button = source;
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		button.setSelected(!button.isSelected());
	}
	
}
