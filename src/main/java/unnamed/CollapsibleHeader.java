/*
 * Fixed-size header strip for a CollapsiblePanel that paints an expand or collapse icon followed
 * by the title, and reacts to clicks. The icon is chosen from the owning panel's expanded flag at
 * each paint, so the panel must repaint the header after changing that flag. Clicks go to the
 * panel's Accordion when it has one; otherwise they expand the panel.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import galneza.app_utilities.gui.icon.GalnezaIcon;

final class CollapsibleHeader extends JPanel implements MouseListener
{
    private int iconSize;

    private String title;

    private Font font;

    private ImageIcon collapseIcon;
    private ImageIcon expandIcon;
    private CollapsiblePanel panel;

	public CollapsibleHeader(final CollapsiblePanel panel, final String title, final int width, final int height)
	{
		super();

	    this.panel = panel;

		addMouseListener(this);

	    this.title = title;

	    // Text size and icon width are both half the header height, rounded down by integer
	    // division: a height of 41 gives 20-point text and 20-pixel icons.
	    this.font = new Font("sans-serif", Font.PLAIN, (int) (height/2));
	    this.iconSize = (int) (height/2);

	    setAlignmentX(Component.LEFT_ALIGNMENT);
	    setAlignmentY(Component.TOP_ALIGNMENT);

	    setPreferredSize(new Dimension(width, height));
	    setMaximumSize(new Dimension(width, height));
	    setMinimumSize(new Dimension(width, height));

	    collapseIcon = GalnezaIcon.REMOVE_BLACK.getIcon(new Dimension(iconSize, -1));
	    expandIcon = GalnezaIcon.ADD_BLACK.getIcon(new Dimension(iconSize, -1));
	}

	final protected void paintComponent(final Graphics graphics)
	{
	    super.paintComponent(graphics);

	    Graphics2D g = (Graphics2D) graphics;

	    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    
	    
	    final int ICON_PADDING = 15;

	    int h = getHeight();

	    // The icon sits 15 pixels from the left and is centered vertically: in a 40-pixel header a
	    // 20-pixel icon is drawn from y = 20 - 10 = 10.
	    if(panel.expanded)
	      g.drawImage(collapseIcon.getImage(), ICON_PADDING, getHeight() / 2 - collapseIcon.getIconHeight() / 2, collapseIcon.getIconWidth(), collapseIcon.getIconHeight(), this);
	    else
	        g.drawImage(expandIcon.getImage(), ICON_PADDING, getHeight() / 2 - expandIcon.getIconHeight() / 2, expandIcon.getIconWidth(), expandIcon.getIconHeight(), this);


	    g.setFont(font);

	    FontRenderContext context = g.getFontRenderContext();
	    LineMetrics metrics = font.getLineMetrics(title, context);
	    // The title starts at a fixed x of 50, so the icon is expected to end before that point
	    // (15 plus the icon width).
	    float x = 50;
	    // Baseline that centers the title vertically
	    float y = (h + (metrics.getAscent() + metrics.getDescent())) / 2 - metrics.getDescent();
	    g.drawString(title, x, y);
	  }

	final public void mouseClicked(final MouseEvent e)
	{
		// If the panel has an Accordion parent,
		// the accordion handles the click.
		if(this.panel.accordion != null)
		{
			this.panel.accordion.onHeaderClicked();
			return;
		}

		// Without an accordion a click only ever expands; clicking an expanded header leaves it
		// expanded.
		this.panel.setSelected(true);
	}

	/**
	 * These remaining MouseListener methods exist only to satisfy the interface and do nothing.
	 */
	final public void mouseEntered(MouseEvent e)
	{
	}

	final public void mouseExited(MouseEvent e)
	{
	}

	final public void mousePressed(MouseEvent e)
	{
	}

	final public void mouseReleased(MouseEvent e)
	{
	}
}
