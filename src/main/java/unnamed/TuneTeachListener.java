/*
 * Listener for the teach radio button that switches the current TuneProgramNode to teach mode when
 * the button becomes selected.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TuneTeachListener implements ItemListener {

	private TuningProgramView view;

	TuneTeachListener(TuningProgramView view) {
		this.view = view;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		// Deselection events are ignored, so leaving teach for the other radio does not call
		// switchToTeach.
		if (event.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}
		TuneProgramNode node = (TuneProgramNode) view.contributionProvider.get();
		node.switchToTeach();
	}

}
