/*
 * Color button with a fast-forward icon, a theme background and accent colors. The labelled
 * constructor skips this styling and clears the icon.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;

import galneza.app_utilities.gui.icon.GalnezaIcon;

public final class ForwardButton extends ColorButton
{
	public ForwardButton()
	{
		super(ButtonLabels.forwardLabel());
		
		GalnezaIcon fastForward = GalnezaIcon.FAST_FORWARD_BLACK;
		
		Dimension fastForwardDimension = new Dimension(-1, PluginUtils.createTheme().getIconSize() - 5);
		
		Icon icon = fastForward.getIcon(fastForwardDimension);
		
		this.setIcon(icon);	
		
		setBackgroundColor(ScreenTheme.backgroundColor());
		// When selected, the button shows white text on the accent color, the reverse of its
		// normal accent-on-background look.
		selectedBackground = ScreenTheme.accentColor();
		selectedForeground = Color.white;
		
		setForegroundColor(ScreenTheme.accentColor());
		
		initialized = false;
	}
	
	public ForwardButton(String label)
	{
		super(label);
		
		this.setIcon(null);
	}
}
