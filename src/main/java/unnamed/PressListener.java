package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressListener extends MouseAdapter {
	
	private JoystickNodeView view;
	
	PressListener(JoystickNodeView view) {
		super();
		this.view = view;
	}
	
	/**
	 * Ignores presses while the select button is disabled, so a disabled button cannot change the
	 * group.
	 */
	public final void mousePressed(MouseEvent event) {
		
		if(!this.view.dualPanel.isEnabled())
			return;
		
		// The selected list value must be an IoGroup, or the cast throws.
		this.view.showSetting((IoGroup)((ProgramItem)this.view.functionList.list.getSelectedValue()));
	}
}
