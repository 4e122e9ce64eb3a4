/*
 * Paints a ColorButton as a rounded rectangle: it fills the background, draws the icon and text
 * centred vertically, and then strokes a two-pixel outline whose colour depends on whether the
 * button is enabled. When the button's initialized flag is set, each paint recomputes the layout
 * into the iconRect and viewRect fields the button owns. Otherwise those rectangles keep whatever
 * values they already hold. Focus painting is suppressed.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalButtonUI;

public final class IconButtonUI extends javax.swing.plaf.metal.MetalButtonUI
{
  // VARIABLES

  /** The base button that this ButtonUI is a delegate of. */
  private ColorButton button;


  // CONSTRUCTOR

  /**
   * Constructor.
   *
   * @param button the button painted by this UI
   */
  public IconButtonUI(final ColorButton button)
  {
    this.button = button;
  }

  /**
   * Left empty so that no focus rectangle is drawn over the rounded outline.
   */
  @Override
  protected final void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {}

  @Override
  public final void paint(Graphics g, JComponent c)
  {
    Graphics2D graphics = (Graphics2D) g;

    // Lay out icon and text if required
    AbstractButton b = (AbstractButton) c;
    String text;
    if (button.initialized)
    {
      FontMetrics fm = b.getFontMetrics(g.getFont());
      Insets i = b.getInsets();
      int width = b.getWidth();
      int height = b.getHeight();
      Rectangle viewRect = new Rectangle();

      viewRect.x = i.left;
      viewRect.y = i.top;
      viewRect.width = width - (i.right + viewRect.x);
      viewRect.height = height - (i.bottom + viewRect.y);
      // Both rectangles are zeroed because layoutCompoundLabel fills them in as outputs; the
      // button's viewRect receives the text rectangle.
      button.viewRect.x = button.viewRect.y = button.viewRect.width = button.viewRect.height = 0;
      button.iconRect.x = button.iconRect.y = button.iconRect.width = button.iconRect.height = 0;

      // Returns the text to draw, which Swing shortens with an ellipsis when it does not fit; the
      // icon-text gap is 0 when the button has no text.
      text = SwingUtilities.layoutCompoundLabel(
        b, fm, b.getText(), b.getIcon(),
        b.getVerticalAlignment(), b.getHorizontalAlignment(),
        b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
        viewRect, button.iconRect, button.viewRect,
        (b.getText() == null ? 0 : b.getIconTextGap()));
    }
    else
      text = ((AbstractButton) c).getText();


    // Initialize for new paint
    clearTextShiftOffset();

    // Paint background
    if (b.isContentAreaFilled())
    {
      Dimension size = b.getSize();
      g.setColor(button.getBackground());
      g.fillRoundRect(1, 1, size.width - 2, size.height - 2, 10, 10);
      // Drawing the outline in the background colour as well covers the edge pixels that the
      // filled round rectangle leaves.
      g.drawRoundRect(1, 1, size.width - 2, size.height - 2, 10, 10);
    }

    // Icon and text positions are already set
    if (b.getIcon() != null)
    {
      // Overrides the laid-out y to centre the icon, e.g. height 40 and icon height 24 give y = 8.
      button.iconRect.y = (b.getHeight() - b.getIcon().getIconHeight()) / 2;
      paintIcon(g, c, button.iconRect);
    }

    if (text != null && !text.equals(""))
    {
      // Centres the text using the font size, e.g. height 40 and font size 16 give y = 12.
      button.viewRect.y = (b.getHeight() - c.getFont().getSize()) / 2;
      paintText(g, b, button.viewRect, text);
    }

    if (b.isEnabled())
      graphics.setColor(ColorButton.getActiveColor(button));
    else
      graphics.setColor(ColorButton.getInactiveColor(button));

    graphics.setStroke(new BasicStroke(2));

    // The border is drawn last so that it sits on top of the background, icon and text.
    graphics.drawRoundRect(1, 1, b.getWidth()-2, b.getHeight()-2, 10, 10);
  }
}
