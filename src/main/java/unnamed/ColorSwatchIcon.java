package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A 9 by 16 px rectangle filled with the list's color for this key, looked up by the key's
 * string form.
 */
final class ColorSwatchIcon implements Icon {
    private MapSelectionList setupPanel;
    private Object key;

    ColorSwatchIcon(MapSelectionList panel, Object key) {
        this.setupPanel = panel;
        this.key = key;
    }

    @Override
    public final void paintIcon(Component component, Graphics graphics, int x, int y) {
        // The color is read at every paint, so changes in the list's map show on the next
        // repaint.
        Color color = (Color) setupPanel.map.get(key.toString());
        graphics.setColor(color);
        graphics.fillRect(x, y, getIconWidth(), getIconHeight());
    }

    @Override
    public final int getIconWidth() {
        return 9;
    }

    @Override
    public final int getIconHeight() {
        return 16;
    }
}
