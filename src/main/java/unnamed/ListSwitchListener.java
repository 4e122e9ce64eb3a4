/*
 * Mouse listener that flips the conveyor view's card layout to the card registered under the LIST
 * mode name.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ListSwitchListener extends MouseAdapter
{
	private ConveyorView view;
	
	ListSwitchListener(ConveyorView owner)
	{
		view = owner;
	}
	
	@Override
	public final void mousePressed(MouseEvent evt)
	{
		CardLayout layout = (CardLayout) view.cards.getLayout();
		layout.show(view.cards, ViewMode.LIST.name());
	}	
}
