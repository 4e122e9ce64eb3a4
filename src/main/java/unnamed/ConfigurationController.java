/*
 * Refreshes the list panel and picks an item to select when the view opens, then enables or
 * disables the grid and dual panels together through setButtonsEnabled.
 */
package unnamed;

import javax.swing.JButton;

public final class ConfigurationController
{
	final ScreenTheme api = PluginUtils.createTheme();
	
	ListPanel listPanel;
	DualPanel dualPanel;
	
	JButton button;
	
	Conveyor config = null;
	
	ProportionalGridPanel gridPanel;
	
	public final void openView()
	{
		listPanel.list.refresh();
		
		// With no config set, the registry's stored conveyor is selected if there is one, else the
		// first list entry.
		if (config == null)
		{
			if (DeviceRegistry.conveyor.load() != null)
			{
				listPanel.list.selectItem(DeviceRegistry.conveyor.load());
			}
			else
			{
				listPanel.selectFirst();
			}
		}
		else
		{
			listPanel.list.selectItem(config);
		}
		
		// The buttons are enabled only when config was already set.
		setButtonsEnabled(config != null);
	}

	final void setButtonsEnabled(boolean enabled)
	{
		TrajectoryFilter.setEnabled(gridPanel, enabled);
		TrajectoryFilter.setEnabled(dualPanel, enabled);
	}
}
