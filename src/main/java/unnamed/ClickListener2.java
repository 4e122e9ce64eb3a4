package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickListener2 extends MouseAdapter {
	
	private TuningProgramView view;
	
	ClickListener2(TuningProgramView view) {
		super();
		this.view = view;
	}
	
	/**
	 * Any click in the view marks the node as changed.
	 */
	public final void mouseClicked(MouseEvent event) {
		((TuneProgramNode)this.view.contributionProvider.get()).dirtyFlag = true;
	}
}
