/*
 * When a type-combo entry becomes selected, sets its index as the config's decoder mode, then
 * refreshes which controls the view enables.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ModeChangeListener implements ItemListener {
	
	private ConveyorEditView view;
	
	ModeChangeListener(ConveyorEditView view) {
		this.view = view;
	}
	
	public final void itemStateChanged(ItemEvent event) {
		if(event.getStateChange()==ItemEvent.DESELECTED)
			return;
		
		this.view.config.setDecoderMode(this.view.typeCombo.getSelectedIndex());
		this.view.updateEnabledState();
	}
}
