/*
 * On a press over the enabled speed field, opens a numeric keyboard seeded with the current node's
 * speed override. It passes 10.0 and 1000.0 and a TuneSpeedInputCallback bound to that node.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FieldEditListener extends MouseAdapter
{
	private TuningProgramView view;
	
	FieldEditListener(TuningProgramView owner)
	{
		view = owner;
	}
	
	@Override
	public final void mousePressed(MouseEvent evt)
	{
		if (!view.speedField.isEnabled())
		{
			return;
		}
		
		if (view.contributionProvider != null)
		{
			//show numeric keyboard for editing the delay

			TuneProgramNode currentNode = view.contributionProvider.get();
			
			TuneSpeedInputCallback callback = new TuneSpeedInputCallback(currentNode);
			
			KeyboardInputs.showDoubleInput(view.speedField, currentNode.speedOverride, 10.0, 1000.0, callback);
		}
	}	
}
