/*
 * Refreshes the joystick node view's labels whenever the watched window has closed.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter
{
	private JoystickNodeView view;
	
	WindowCloseListener(JoystickNodeView owner)
	{
		view = owner;
	}
	
	@Override
	public final void windowClosed(WindowEvent evt)
	{
		view.refreshLabels();
	}	
}
