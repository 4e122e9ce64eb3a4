/*
 * Each mouse press flips the target button's shown selection, using its current selected flag to
 * pick the opposite state.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class IconRadioPressListener extends MouseAdapter
{
	private IconRadioButton button;
	
	IconRadioPressListener(IconRadioButton target)
	{
		button = target;
	}
	
	@Override
	public final void mousePressed(MouseEvent evt)
	{
		button.showSelected(!button.selected);
	}	
}
