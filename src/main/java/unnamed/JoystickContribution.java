/*
 * Installation-node contribution for the joystick screen; it generates no script. Opening
 * refreshes the function list and selects the view's remembered group, else the one
 * DeviceRegistry.joystick loads, else nothing, then shows settings. Closing with a valid selection
 * asks a yes/no question and loads only on yes.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

import javax.swing.JOptionPane;

public final class JoystickContribution implements InstallationNodeContribution {

	private final JoystickNodeView view;
	
	public JoystickContribution(JoystickNodeView view) {
		this.view = view;
	}
	
	public final void openView() {
		JoystickNodeView view = this.view;
		
		view.functionList.list.refresh();
		
		if(view.selected==null) {
			if(DeviceRegistry.joystick.load()!=null) {
				view.functionList.list.selectItem(DeviceRegistry.joystick.load());
			} else {
				view.functionList.list.clearSelection();
			}
		} else {
			view.functionList.list.selectItem(view.selected);
		}
		
		view.showSetting(view.selected);
	}
	
	public final void closeView() {
		if(this.view.isSelectionValid())
			if(JOptionPane.showConfirmDialog(null, DialogText.message(), DialogText.title(), JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
				this.view.loadSelected();
	}

	public final void generateScript(ScriptWriter writer) {
	}
}
