/*
 * Whenever a combo entry becomes selected, writes the correction combo's index into the
 * contribution taken from the view's provider; deselection events are skipped, so each change
 * writes once.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class IndexSelectionListener implements ItemListener {
	
	private TuningProgramView view;
	
	IndexSelectionListener(TuningProgramView view) {
		this.view = view;
	}
	
	public final void itemStateChanged(ItemEvent event) {
		if(event.getStateChange()==ItemEvent.DESELECTED)
			return;
		
		this.view.contributionProvider.get().selectedIndex = this.view.correctionCombo.getSelectedIndex();
	}
}
