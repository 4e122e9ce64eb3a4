package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TuneContinueListener extends MouseAdapter {
	
	private TuningProgramView view;
	
	TuneContinueListener(TuningProgramView view) {
		super();
		this.view = view;
	}
	
	/**
	 * A click on the continue button marks the TUNE node as changed.
	 */
	public final void mouseClicked(MouseEvent event) {
		// Only sets the flag; nothing here clears it, and the click details are ignored.
		this.view.contributionProvider.get().dirtyFlag = true;
	}
}
