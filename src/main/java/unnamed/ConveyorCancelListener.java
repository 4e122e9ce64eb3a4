/*
 * On a mouse press, while the controller's edit button is enabled, sets the controller's config to
 * the conveyor selected in its list.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ConveyorCancelListener extends MouseAdapter {

	private ConfigurationController controller;

	ConveyorCancelListener(ConfigurationController c) {
		this.controller = c;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// Clicks are ignored while the edit button is disabled.
		if (!controller.button.isEnabled()) {
			return;
		}
		// With nothing selected, getSelectedValue returns null and config becomes null.
		controller.config = (Conveyor) controller.listPanel.list.getSelectedValue();
	}
}
