/*
 * A ColorButton with the move label and an open-with icon sized to the style's icon height, used
 * for both states. It shows accent on the theme background when unselected and white on accent
 * when selected, with initialized cleared.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;

import galneza.app_utilities.gui.icon.GalnezaIcon;

public final class OpenButton extends ColorButton {

	public OpenButton() {
		super(ButtonLabels.moveLabel());
		
		ImageIcon icon = GalnezaIcon.OPEN_WITH_BLACK.getIcon(new Dimension(-1, PluginUtils.style().getIconSize()));

		this.setIcon(icon);
		this.setSelectedIcon(icon);
		
		this.setBackgroundColor(ScreenTheme.backgroundColor());
		this.selectedForeground = Color.white;
		this.selectedBackground = ScreenTheme.accentColor();
		this.setForegroundColor(ScreenTheme.accentColor());
		this.initialized = false;
	}
}
