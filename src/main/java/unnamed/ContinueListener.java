/*
 * Mouse listener that asks the joystick node view to load its selection, ignoring presses while
 * the view's dual panel is disabled.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ContinueListener extends MouseAdapter
{
	private JoystickNodeView view;
	
	ContinueListener(JoystickNodeView owner)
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
		
		view.loadSelected();
	}	
}
