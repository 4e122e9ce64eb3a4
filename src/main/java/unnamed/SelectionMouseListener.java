package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SelectionMouseListener extends MouseAdapter {

	private ConfigurationController controller;

	SelectionMouseListener(ConfigurationController c) {
		this.controller = c;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// Clicks are ignored while the select button is disabled.
		if (!controller.button.isEnabled()) {
			return;
		}
		// Null when nothing is selected in the list.
		controller.config = (Conveyor) controller.listPanel.list.getSelectedValue();
	}
}
