package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refreshes the rotation panel's display when its mode box changes selection.
 */
final class RotationModeListener implements ItemListener {
	private RotationPanel panel;

	RotationModeListener(RotationPanel panel) {
		this.panel = panel;
	}

	/**
	 * Reacts only while the box is enabled, and ignores the DESELECTED event so each switch
	 * refreshes once.
	 */
	public final void itemStateChanged(ItemEvent event) {
		if (this.panel.modeBox.isEnabled()) {
			if (event.getStateChange() != ItemEvent.DESELECTED) {
				this.panel.refreshDisplay();
			}

		}
	}
}
