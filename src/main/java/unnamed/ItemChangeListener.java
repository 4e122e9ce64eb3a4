/*
 * Copies the setup panel's newly selected tool name into the current tune program node as its
 * default tool.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemChangeListener implements ItemListener
{
	private TuningProgramView view;
	
	ItemChangeListener(TuningProgramView owner)
	{
		view = owner;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent evt)
	{
		// Deselect events are skipped, so each change writes once, for the new item.
		if (evt.getStateChange() == ItemEvent.DESELECTED)
		{
			return;
		}
		
		TuneProgramNode node = view.contributionProvider.get();
		
		node.defaultToolName = (String) view.setupPanel.comboBox.getSelectedItem();
	}	
}
