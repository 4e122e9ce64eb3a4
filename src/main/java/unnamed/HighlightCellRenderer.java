/*
 * Renders each list cell with its list's colours and font, a 20-pixel empty border and a
 * ColorSwatchIcon. The selected cell is marked by an underline instead of a background change.
 * Because one renderer instance paints every cell, getListCellRendererComponent records the
 * selected flag just before paint reads it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

final class HighlightCellRenderer extends DefaultListCellRenderer
{
    private boolean selected;
    private int highlightWidth;
    
    HighlightCellRenderer() {
        this.selected = false;
        this.highlightWidth = 90;
    }
    
    @Override
    public final Component getListCellRendererComponent(final JList list, final Object listValue, final int n, final boolean selected, final boolean b) {
        this.setComponentOrientation(list.getComponentOrientation());
        this.selected = selected;
        this.setBorder(new EmptyBorder(20, 20, 20, 20));
        this.setBackground(list.getBackground());
        this.setForeground(list.getForeground());
        // The list must be a MapSelectionList, or this cast throws ClassCastException.
        this.setIcon(new ColorSwatchIcon((MapSelectionList)list, listValue));
        this.setText((listValue == null) ? "" : listValue.toString());
        this.setEnabled(list.isEnabled());
        this.setFont(list.getFont());
        return this;
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        super.paint(graphics);
        if (this.selected) {
            graphics.setColor(new Color(98, 195, 233));
            // A bar 2 pixels high and 90 wide, starting at x = 15 and drawn at y = 38 over the
            // painted cell.
            graphics.fillRect(15, 38, this.highlightWidth, 2);
        }
    }
}
