/*
 * Scroll bar UI with a rounded thumb and arrow buttons sized from the shared buttonSize field,
 * which stays at zero by zero. The vertical layout derives the thumb's size and position from the
 * model's minimum, maximum, value and extent, then clamps both to the track. Every change of thumb
 * bounds repaints the scroll bar at once.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

// TrajectoryCheckList ScrollBarUI
public final class ThinScrollBarUI extends BasicScrollBarUI {
    /**
     * Read by both arrow buttons in getPreferredSize; the zero size gives the buttons no space in
     * the layout.
     */
    Dimension buttonSize = new Dimension(0, 0);

    protected final JButton createDecreaseButton(int orientation) {
        return new DecreaseButton(this);
    }

    protected final JButton createIncreaseButton(int orientation) {
        return new IncreaseButton(this);
    }

    public final void installUI(JComponent component) {
        super.installUI(component);
    }

    protected final void installComponents() {
        // Orientation 0 is JScrollBar.HORIZONTAL. The ints passed are SwingConstants directions (3
        // EAST, 7 WEST, 5 SOUTH, 1 NORTH), which both create methods ignore.
        switch (this.scrollbar.getOrientation()) {
            case 0:
                this.incrButton = this.createIncreaseButton(3);
                this.decrButton = this.createDecreaseButton(7);
                return;
            default:
                this.incrButton = this.createIncreaseButton(5);
                this.decrButton = this.createDecreaseButton(1);
        }
    }

    protected final void paintThumb(Graphics graphics, JComponent component, Rectangle rectangle) {
        Graphics2D g2;
        (g2 = (Graphics2D) graphics.create()).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The thumb is painted only on an enabled bar whose thumb is no wider than it is tall; in
        // every other case the graphics copy is just disposed.
        if (((JScrollBar) component).isEnabled() && rectangle.width <= rectangle.height) {
            Color color;
            if (this.isDragging) {
                color = Color.DARK_GRAY;
            } else if (this.isThumbRollover()) {
                color = Color.LIGHT_GRAY;
            } else {
                color = Color.GRAY;
            }

            g2.setPaint(color);
            g2.fillRoundRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height, 10, 10);
            g2.setPaint(Color.WHITE);
            g2.drawRoundRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height, 10, 10);
        }
        g2.dispose();
    }

    protected final void layoutVScrollbar(JScrollBar bar) {
        Dimension size = bar.getSize();
        Insets insets = bar.getInsets();
        int trackWidth = size.width - (insets.left + insets.right + 1);
        int left = insets.left;
        int verticalInsets = insets.top + insets.bottom;
        int trackHeight = size.height - verticalInsets;
        float minimum = (float) bar.getMinimum();
        float visibleAmount = (float) bar.getVisibleAmount();
        float range = (float) bar.getMaximum() - minimum;
        float value = (float) bar.getValue();
        // Proportional thumb size, later clamped to the minimum and maximum thumb sizes. For
        // example, a track of 200 with 20 visible out of a range of 100 gives 40. A range of zero
        // or less is replaced with the maximum size.
        int thumbSize = (int) ((double) ((float) trackHeight * (visibleAmount / range)));
        if (range <= 0.0F) {
            thumbSize = this.getMaximumThumbSize().height;
        }

        thumbSize = Math.min(Math.max(thumbSize, this.getMinimumThumbSize().height), this.getMaximumThumbSize().height);
        // The thumb defaults to the bottom and stays there once value reaches maximum minus
        // extent. Otherwise, with a track of 200, a thumb of 40, a minimum of 0 and value 40 out
        // of a scroll range of 80, the position is (int)(0.5 + 160 * 0.5) = 80, plus the top
        // inset.
        int thumbPos = trackHeight - thumbSize;
        if (value < (float) (bar.getMaximum() - bar.getVisibleAmount())) {
            float valueRange = value - minimum;
            visibleAmount = range - visibleAmount;
            thumbPos = (int) (0.5F + (float) (trackHeight - thumbSize) * (valueRange / visibleAmount)) + insets.top;
        }

        int topInset = insets.top;
        // The track rectangle starts at the top inset, and its height also has the top inset taken
        // off.
        this.trackRect.setBounds(left, topInset, trackWidth, trackHeight - topInset);
        if (thumbSize >= trackHeight) {
            this.setThumbBounds(left, thumbPos, trackWidth, trackHeight);
        } else {
            // Keeps the thumb inside the track: it is pulled up if it would overrun the bottom,
            // and pushed just below the top inset if it would start above it.
            if (thumbPos + thumbSize > trackHeight) {
                thumbPos = trackHeight - thumbSize;
            }

            if (thumbPos < insets.top) {
                thumbPos = insets.top + 1;
            }

            this.setThumbBounds(left, thumbPos, trackWidth, thumbSize);
        }
    }

    protected final void setThumbBounds(int x, int y, int width, int height) {
        super.setThumbBounds(x, y, width, height);
        this.scrollbar.repaint(0L);
    }
}
