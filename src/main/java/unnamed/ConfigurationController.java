package unnamed;

import javax.swing.JButton;

public final class ConfigurationController
{
	final AppRuntime theme = PluginUtils.createTheme();
	
	ListPanel listPanel;
	DualPanel actionDisplay;
	
	JButton doneButton;
	
	Conveyor config = null;
	
	ProportionalGridPanel optionButtons;
	
	public final void openView()
	{
		// The list panel shows the stored config, the registry's current one, or the first entry.
		listPanel.modelRef.reset();
		
		if (config == null)
		{
			if (DeviceRegistry.instance.getCurrent() != null)
			{
				listPanel.showConfig(DeviceRegistry.instance.getCurrent());
			}
			else
			{
				listPanel.selectFirst();
			}
		}
		else
		{
			listPanel.showConfig(config);
		}
		
		// config is set back to itself, so the buttons are enabled only when config was already
		// set.
		Conveyor selected = config;
		
		config = selected;
		
		boolean isSelected = config != null;
		
		setButtonsEnabled(isSelected);
	}

	final void setButtonsEnabled(boolean enabled)
	{
		TrajectoryFilter.setEnabled(optionButtons, enabled);
		TrajectoryFilter.setEnabled(actionDisplay, enabled);
	}
}
