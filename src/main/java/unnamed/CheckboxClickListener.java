/*
 * Toggles an item's checked state when a click lands in the checkbox column at the list's right
 * edge, then brings the select-all box in line with the items.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CheckboxClickListener extends MouseAdapter {
	private CheckboxRenderer renderer;
	private TrajectoryCheckList panel;

	CheckboxClickListener(final TrajectoryCheckList panel,
			final CheckboxRenderer renderer) {
		this.panel = panel;
		this.renderer = renderer;
	}

	@Override
	public final void mouseClicked(final MouseEvent e) {
		final Point p = e.getPoint();
		final double rightX = this.panel.listPane.getWidth() - 10.0
				- p.x;
		// Only clicks on the checkbox icon at the right edge toggle the item.
		if (rightX < this.renderer.getIconWidth()) {
			final int index = this.panel.list.locationToIndex(p);
			final ListItem item = (ListItem) this.panel.model
					.get(index);
			item.selected = !item.selected;
			if (index == this.panel.list.getSelectedIndex()) {
				this.panel.list.repaint();
			}
			if (this.panel.model.getSize() > 0) {
				this.panel.selectAllBox
						.setSelected(this.panel.model.getSize() == this.panel
								.selectedItems().length);
			} else {
				this.panel.selectAllBox.setSelected(false);
			}
		}
	}
}
