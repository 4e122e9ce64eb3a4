/*
 * A ColorButton with the backward label and a fast-rewind icon five pixels below the style's icon
 * size. It shows accent on the background when unselected and white on accent when selected, with
 * initialized cleared.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import galneza.app_utilities.gui.icon.GalnezaIcon;

public final class RewindButton extends ColorButton {

	public RewindButton() {
		super(ButtonLabels.backwardLabel());

		this.setIcon(GalnezaIcon.FAST_REWIND_BLACK.getIcon(new Dimension(-1, PluginUtils.style().getIconSize() - 5)));
		
		this.setBackgroundColor(ScreenTheme.backgroundColor());
		this.selectedBackground = ScreenTheme.accentColor();
		this.selectedForeground = Color.white;
		this.setForegroundColor(ScreenTheme.accentColor());
		this.initialized = false;
	}
}
