/*
 * Renders each list row with this one JLabel: colours and font come from the list, every row gets
 * the fixed size given to the constructor, ProgramItem values show their name plus the icon when
 * their id equals selectedId, and any other value shows its toString text.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

import galneza.app_utilities.gui.icon.URIcon;

public final class ExecutableCellRenderer extends JLabel implements ListCellRenderer {
	private final ImageIcon icon;
	private final Dimension size;

	/**
	 * Set by the caller to mark one item; it starts at Integer.MIN_VALUE and is read on every
	 * render, so a change shows only when rows are next rendered.
	 */
	public long selectedId = Integer.MIN_VALUE;

	public ExecutableCellRenderer(Dimension size, int iconHeight) {
		// Loaded once at the given height and shared by every marked row.
		this.icon = URIcon.DEFAULT_SELECTED.getIcon(new Dimension(-1, iconHeight));
		this.size = size;
		this.setOpaque(true);
		this.setVerticalAlignment(SwingConstants.CENTER);
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
		if(isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		setFont(list.getFont());
		setPreferredSize(size);

		// Cleared first because this one label is reused for every row; null values give blank text.
		setIcon(null);
		if(value == null) {
			setText("");
			return this;
		}

		if(value instanceof ProgramItem) {
			ProgramItem executable = (ProgramItem) value;
			// A long comparison against getId(), so at most the items with this exact id carry the
			// icon.
			if(executable.getId() == selectedId) {
				setIcon(icon);
			}

			setText(executable.getName());
		} else {
			setText(value.toString());
		}

		return this;
	}
}
