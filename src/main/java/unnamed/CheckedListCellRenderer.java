/*
 * Renders each list row with one reused panel: a text label on the leading side shows a
 * ProgramItem's name, and an icon label on the trailing side shows the check icon only when that
 * item's id equals activeId. Background and foreground follow the list's selection colours on
 * every call, and the font is copied from the list.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import galneza.app_utilities.gui.icon.URIcon;

// Cell renderer showing an item's name and a check icon for the item with the active id
public final class CheckedListCellRenderer extends JPanel implements ListCellRenderer {
    private final JLabel textLabel;
    private final JLabel iconLabel;
    private final ImageIcon checkedIcon;
    /**
     * Starts at Integer.MIN_VALUE, so no row shows the check until a caller sets this public
     * field; it is compared with each item's id on every render.
     */
    public long activeId = Integer.MIN_VALUE;

    public CheckedListCellRenderer(Dimension dimension, int iconHeight) {
        checkedIcon = URIcon.DEFAULT_SELECTED.getIcon(new Dimension(-1, iconHeight));
        setOpaque(true);
        setLayout(new BorderLayout());
        setPreferredSize(dimension);

        textLabel = new JLabel();
        // The text label's width leaves room for the icon column plus margins. For example, a 300
        // wide panel and a 20 wide icon give a text width of 270 and an icon column of 25.
        textLabel.setPreferredSize(new Dimension(dimension.width - checkedIcon.getIconWidth() - 10, dimension.height));
        add(textLabel, BorderLayout.BEFORE_LINE_BEGINS);

        iconLabel = new JLabel();
        iconLabel.setPreferredSize(new Dimension(checkedIcon.getIconWidth() + 5, dimension.height));
        add(iconLabel, BorderLayout.AFTER_LINE_ENDS);
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        setFont(list.getFont());

        // The panel is shared by all rows, so a null or non-ProgramItem value keeps the label text
        // and icon left by the previous row.
        if (value == null) {
            return this;
        } else if (value instanceof ProgramItem) {
            ProgramItem item = (ProgramItem) value;
            this.textLabel.setText(item.getName());
            if (item.getId() == this.activeId) {
                this.iconLabel.setIcon(this.checkedIcon);
            } else {
                this.iconLabel.setIcon(null);
            }
        }

        return this;
    }
}
