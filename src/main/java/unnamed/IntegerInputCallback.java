/*
 * Keyboard callback that stores an accepted integer as the edit view's ticks per metre and shows
 * it in the text field.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

final class IntegerInputCallback extends KeyboardInputCallback
{
	private ConveyorEditView view;
	
	IntegerInputCallback(ConveyorEditView owner)
	{
		view = owner;
	}
	
	public final void onOk(Object value)
	{
		int newTicksPerMeter = (int) value;
		view.config.ticksPerMeter = newTicksPerMeter;
		view.ticksPerMeterField.setText(String.valueOf(newTicksPerMeter));
	}
}
