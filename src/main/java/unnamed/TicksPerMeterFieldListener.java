/*
 * On a mouse press in the enabled ticks-per-meter field, opens an integer keypad that starts from
 * the config's current value and is limited to 1 through Integer.MAX_VALUE. IntegerInputCallback
 * receives the result.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

final class TicksPerMeterFieldListener extends MouseAdapter {

	private ConveyorEditView view;

	TicksPerMeterFieldListener(ConveyorEditView v) {
		this.view = v;
	}
	
	@Override
	public final void mousePressed(MouseEvent e) {
		if (!view.ticksPerMeterField.isEnabled()) {
			return;
		}
		final JTextField f = view.ticksPerMeterField;
		KeyboardInputs.showIntegerInput(f, view.config.ticksPerMeter, 1, Integer.MAX_VALUE, new IntegerInputCallback(view));
	}
}
