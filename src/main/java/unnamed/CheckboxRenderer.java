/*
 * Draws every list row with one reused component: the item name in a leading label and a checked
 * or unchecked icon, scaled to the given height, in a trailing label. getIconWidth is the width of
 * that trailing column, and the click listener compares a click's position against it to decide
 * whether the checkbox was hit.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import galneza.nptmimic.ResourceClasses.Illustrations.MimicIcon;

public final class CheckboxRenderer extends JLabel implements
		ListCellRenderer {
	private final JLabel leftLabel;
	private final JLabel rightLabel;
	private final ImageIcon checkedIcon;
	private final ImageIcon uncheckedIcon;
	private final Dimension preferredSize;

	/**
	 * The leading label gets the preferred width minus the raw icon width minus 10, and the
	 * trailing one gets the icon width plus 5; e.g. width 300 and a 20-px icon give 270 and 25.
	 * "Before" and "After" are BorderLayout's line-start and line-end positions.
	 */
	public CheckboxRenderer(final Dimension preferredSize,
			final int height) {
		this.checkedIcon = MimicIcon.CHECKBOX_CHECKED.getIcon(
				new Dimension(-1, height));
		this.uncheckedIcon = MimicIcon.CHECKBOX_UNCHECKED.getIcon(
				new Dimension(-1, height));
		this.preferredSize = preferredSize;
		this.setOpaque(true);
		this.setLayout(new BorderLayout());
		this.setPreferredSize(this.preferredSize);
		(this.leftLabel = new JLabel()).setPreferredSize(
				new Dimension(this.preferredSize.width
						- this.checkedIcon.getIconWidth() - 10,
						this.preferredSize.height));
		this.add(this.leftLabel, "Before");
		(this.rightLabel = new JLabel()).setPreferredSize(new Dimension(
				this.getIconWidth(), this.preferredSize.height));
		this.add(this.rightLabel, "After");
	}

	public final int getIconWidth() {
		return this.checkedIcon.getIconWidth() + 5;
	}

	/**
	 * Colours, font and size are set again on every call because one instance paints all rows.
	 */
	@Override
	public final Component getListCellRendererComponent(
			final JList list, final Object value, final int index,
			final boolean isSelected, final boolean cellHasFocus) {
		if (isSelected) {
			PluginUtils.getStyle();
			this.setBackground(new Color(229, 233, 241));
			this.setForeground(list.getSelectionForeground());
		} else {
			this.setBackground(list.getBackground());
			this.setForeground(list.getForeground());
		}
		this.setFont(list.getFont());
		this.setPreferredSize(this.preferredSize);
		if (value == null) {
			this.setText("");
			return this;
		}
		if (value instanceof ListItem) {
			final ListItem item = (ListItem) value;
			this.leftLabel.setText(item.name);
			if (item.selected) {
				this.rightLabel.setIcon(this.checkedIcon);
			} else {
				this.rightLabel.setIcon(this.uncheckedIcon);
			}
		}
		return this;
	}
}
