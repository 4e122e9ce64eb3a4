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
		// A disabled field ignores clicks, so no keyboard opens.
		if (!view.delayField.isEnabled())
		{
			return;
		}
		
		if (view.nodeRef != null)
		{
			//show numeric keyboard for editing the delay

			TuneProgramNode currentNode = view.nodeRef.get();
			
			DelayInputCallback callback = new DelayInputCallback(currentNode);
			
			// The keyboard allows values from 10 to 1000, and the callback writes the result to
			// the current node.
			KeyboardInputs.showNumericInput(view.delayField, currentNode.delayMillis, 10.0, 1000.0, callback);
		}
	}	
}
