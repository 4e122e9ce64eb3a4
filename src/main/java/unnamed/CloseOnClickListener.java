/*
 * Mouse listener that disposes the given popup's dialog on any click.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CloseOnClickListener extends MouseAdapter 
{
	private BasePopup panel;

	CloseOnClickListener(final BasePopup panel)
	{
		super();
		this.panel = panel;
	}

	public final void mouseClicked(MouseEvent e)
	{
		this.panel.dialog.dispose();
	}
}
