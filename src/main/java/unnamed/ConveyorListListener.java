/*
 * Keeps the controller's current conveyor in step with the list selection once it settles. An
 * empty selection nulls the controller's config and disables its buttons; otherwise the buttons
 * are enabled and the selected item is stored as a Conveyor.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ConveyorListListener implements ListSelectionListener {
	
	private ConfigurationController controller;
	
	ConveyorListListener(ConfigurationController controller) {
		this.controller = controller;
	}
	
	public final void valueChanged(ListSelectionEvent event) {
		if(event.getValueIsAdjusting())
			return;
		
		int selectedInd = this.controller.listPanel.list.getSelectedIndex();
		int otherIndex = selectedInd==event.getFirstIndex() ? event.getLastIndex() : event.getFirstIndex();
		
		if (selectedInd < 0) {
			this.controller.config = null;
			this.controller.setButtonsEnabled(false);
			return;
		}
		
		this.controller.setButtonsEnabled(true);
		this.controller.config = (Conveyor)((ProgramItem)this.controller.listPanel.list.getSelectedValue());
	}
}
