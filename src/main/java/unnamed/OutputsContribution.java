/*
 * This installation-node contribution loads and saves the outputs mask. openView configures the
 * panel through TrajectoryFilter with the registry's enabled flag, then loads the stored mask.
 * closeView asks to save only when the panel's mask differs, writing it to DeviceRegistry on Yes.
 * generateScript adds no script.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

import javax.swing.JOptionPane;

public final class OutputsContribution implements InstallationNodeContribution {
	
	private final OutputsView view;
	
	public OutputsContribution(OutputsView view ) {
		this.view = view;
	}
	
	@Override
	public final void openView() {
		boolean enabled = DeviceRegistry.isEnabled();
		TrajectoryFilter.configure(view.outputPanel, enabled);
		int selectedIndex = DeviceRegistry.getOutputsEnable();
		view.outputPanel.setOutputMask(selectedIndex);
	}
	
	@Override
	public final void closeView() {
		if (DeviceRegistry.getOutputsEnable() != view.outputPanel.outputMask) {
			int result = JOptionPane.showConfirmDialog(null, "Do you wish to save your changes?", "Save", JOptionPane.YES_NO_OPTION);
			if (result == JOptionPane.YES_OPTION) {
				DeviceRegistry.setOutputsEnable(view.outputPanel.outputMask);
			}
		}
	}
	
	public final void generateScript(ScriptWriter writer) {
		
	}
}
