package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class JoystickCancelListener extends MouseAdapter {
	
	private JoystickNodeView view;
	
	JoystickCancelListener(JoystickNodeView view) {
		super();
		this.view = view;
	}
	
	/**
	 * Cancel: ignored while the buttons are disabled; otherwise the selected group is shown again,
	 * dropping the edits.
	 */
	public final void mousePressed(MouseEvent event) {
		
		// After this check the selected list value goes through two casts; a null selection passes
		// both and reaches showSetting as null.
		if(!this.view.dualPanel.isEnabled())
			return;
		
		// The selected list value must be an IoGroup, or the cast throws.
		this.view.showSetting((IoGroup)((ProgramItem)this.view.functionList.list.getSelectedValue()));
	}
}
