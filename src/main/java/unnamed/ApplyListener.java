/*
 * Mouse listener that saves the conveyor edit view's copy, but only while that view's dual panel
 * is enabled.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ApplyListener extends MouseAdapter
{
	private ConveyorEditView view;
	
	ApplyListener(ConveyorEditView owner)
	{
		view = owner;
	}
		
	@Override
	public final void mousePressed(MouseEvent evt)
	{
		if (!view.dualPanel.isEnabled())
		{
			return;
		}
		
		view.saveAndClose();
	}
}
