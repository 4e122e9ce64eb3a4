/*
 * Reacts to the end of a frame-list selection change. It disables editing when nothing is
 * selected, offers to save unsaved pose edits to the previously selected frame, and then loads the
 * newly selected one.
 */
package unnamed;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionHandler implements ListSelectionListener {

	private CalibrationView view;

	ListSelectionHandler(CalibrationView v) {
		view = v;
	}

	@Override
	public final void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) {
			return;
		}
		final int index = view.listPanel.list.getSelectedIndex();
		// The event gives the changed range, and the end that is not the current index is taken as
		// the previous one, e.g. moving from 2 to 5 gives 2.
		int prevSelectedIndex = index == e.getFirstIndex() ? e.getLastIndex() : e.getFirstIndex();
		if (index < 0) {
			view.setFrame(null);
			view.setEditing(false);
			return;
		}
		view.setEditing(true);
		// Skips the save prompt when the previous index lies past the end of the list.
		if (prevSelectedIndex < view.listPanel.getItemCount()) {
			if (index != prevSelectedIndex && view.hasPoseChanged()) {
				String m = DialogText.confirmMessage();
				String t = DialogText.confirmTitle();
				if (JOptionPane.showConfirmDialog(null, m, t, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					// The save must come before setFrame below, which overwrites the panel's pose.
					view.saveFrameAt(prevSelectedIndex);
				}
			}
		}
		view.setFrame((ReferenceFrame) view.listPanel.list.getSelectedValue());
	}
}
