/*
 * Titled section that stacks a top separator, a header, a bottom separator, the caller's content
 * panel and an empty filler in one GridBag column. It starts collapsed with the bottom separator
 * and content hidden. setSelected shows or hides both together and repaints the header so its icon
 * follows the expanded flag.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public final class CollapsiblePanel extends JPanel
{
	Accordion accordion;

	private JPanel content;

	private CollapsibleHeader header;

	private JSeparator topSeparator;
	private JSeparator bottomSeparator;

	public boolean expanded;

	  public CollapsiblePanel(final String title, final JPanel panel, final int width, final int height, final Accordion accordion)
	  {
	    super(new GridBagLayout());

	    this.accordion = accordion;
	    final GridBagConstraints cons = new GridBagConstraints();
	    cons.insets = new Insets(0, 0, 0, 0);
	    cons.weightx = 1.0;
	    cons.fill = GridBagConstraints.HORIZONTAL;
	    // REMAINDER gives each added component its own row, and HORIZONTAL fill with weightx 1
	    // stretches each to the panel's width.
	    cons.gridwidth = GridBagConstraints.REMAINDER;

	    this.expanded = false;

	    this.header = new CollapsibleHeader(this, title, width, height);

	    setBackground(new Color(112, 112, 112));
	    this.content = panel;

	    this.topSeparator = new JSeparator(JSeparator.HORIZONTAL);
	    this.topSeparator.setBackground(new Color(112, 112, 112));
	    add(this.topSeparator, cons);
	    add(this.header, cons);
	    this.bottomSeparator = new JSeparator(JSeparator.HORIZONTAL);
	    this.bottomSeparator.setBackground(new Color(112, 112, 112));
	    add(this.bottomSeparator, cons);
	    this.bottomSeparator.setVisible(false);

	    add(this.content, cons);
	    this.content.setVisible(false);
	    this.content.setBackground(new Color(248, 248, 248));

	    JLabel fillLabel = new JLabel();
	    // Only the filler gets vertical weight, so it absorbs spare height and keeps the rows
	    // above packed at the top.
	    cons.weighty = 1.0;
	    add(fillLabel, cons);
	  }

	  final public void setSelected(final boolean status)
	  {
		this.expanded = status;

	    if (!expanded)
	    {
	    	this.bottomSeparator.setVisible(false);
	    	this.content.setVisible(false);
	    }
	    else
	    {
	    	this.bottomSeparator.setVisible(true);
	    	this.content.setVisible(true);
	    }

	    // validate lays the rows out again after the visibility change. The header must be
	    // repainted because it reads expanded only while painting.
	    validate();
	    header.repaint();
	  }
}
