package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

final class TrajectoryRenameCallback extends KeyboardInputCallback {
	private ListItem item;
	private TrajectoryCheckList panel;

	TrajectoryRenameCallback(final TrajectoryCheckList panel,
			final ListItem item) {
		this.panel = panel;
		this.item = item;
	}

	/**
	 * On an invalid name nothing changes; otherwise the item is removed and re-inserted so the
	 * list stays sorted by the panel comparator.
	 */
	public final void onOk(final Object value) {
		final String newName = (String) value;
		// The file is renamed first, and the list changes only if that succeeds. The cast above
		// needs the keyboard to return a String.
		if (MimicFiles.renameProgram(this.item.name, newName,
				this.panel.mode)) {
			// Removing first keeps the loop below from comparing the item with itself and from
			// listing it twice.
			this.panel.model.removeElement(this.item);
			this.item.name = newName;
			// Re-insert the renamed item at its sorted position.
			for (int i = 0; i < this.panel.model.getSize(); ++i) {
				final String name = ((ListItem) this.panel.model
						.get(i)).name;
				if (this.panel.collator.compare(name,
						this.item.name) > 0) {
					this.panel.model.add(i, this.item);
					break;
				}
				// The new name sorts after every other entry, so it is appended.
				if (i == this.panel.model.getSize() - 1) {
					this.panel.model.addElement(this.item);
					break;
				}
			}
			// A list holding only this item is empty after the removal, so the loop adds nothing.
			if (!this.panel.model.contains(this.item)) {
				this.panel.model.addElement(this.item);
			}
			// The selection follows the item to its new index.
			this.panel.list.setSelectedIndex(this.panel.model
					.indexOf(this.item));
		}
	}
}
