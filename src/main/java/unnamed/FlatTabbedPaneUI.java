/*
 * Metal tab look flattened to white strips. Each tab area is filled white before the normal
 * painting, while tab borders, the content border, the highlight and the focus indicator are not
 * drawn. The selected tab gets a 2-pixel primary-color underline. Tab height follows the runtime
 * form row height.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public final class FlatTabbedPaneUI extends MetalTabbedPaneUI {
	
	@Override
	public final void paint(Graphics graphics, JComponent container) {
		super.paint(graphics, container);
	}
	
	@Override
	protected final void paintTabBackground(Graphics graphics, int tabPlacement, int tabIndex, int x, int y, int width, int height, boolean isSelected){
		if (isSelected) {
			PluginUtils.getRuntime();
			graphics.setColor(ScreenTheme.getPrimaryColor());
			((Graphics2D)graphics).setStroke(new BasicStroke(2.0f));
			graphics.drawLine(x, height, x + width, height); 
		}
	}
	
	@Override
	protected final void paintTab(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle text, Rectangle iconRect) {
		g.setColor(Color.WHITE);
		// Widens the fill by one pixel on each side and starts it at y 0, so the white spans the
		// whole tab strip; the standard paint then draws icon and text on top.
		g.fillRect(rects[tabIndex].x-1, 0, rects[tabIndex].width+2, rects[tabIndex].height);
		super.paintTab(g, tabPlacement, rects, tabIndex, text, iconRect);
	}
	
	
	@Override
	protected final void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) { }
		
	@Override
	protected final void paintContentBorder(Graphics g, int tabPlacement, int selectedIndex) { }
	
	@Override
	protected final void paintHighlightBelowTab() { }

	@Override 
	protected final void paintFocusIndicator(Graphics g, int tabPlacement, Rectangle[] rects, int tabIndex, Rectangle iconRect, Rectangle textRect, boolean isSelected) { }

	@Override
	protected final int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight) {
		// Two pixels less than the form row height, e.g. a 40-pixel row gives 38-pixel tabs; font
		// height is ignored.
		return PluginUtils.getRuntime().getDimensions().getFormRowHeight()-2;
	}
	
	@Override
	protected final void installDefaults() {
		super.installDefaults();
		// Set after super so the Metal defaults do not overwrite the zero insets.
		contentBorderInsets = new Insets(0, 0, 0 ,0) ;
	}
	
}
