package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps the handler's scroll pane and restore cursor in sync with the component.
 */
final class CursorChangeListener implements PropertyChangeListener {
	
	private DragScrollHandler owner;

	CursorChangeListener(DragScrollHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		owner.updateScrollPane();
		// Component.setCursor fires no property change, so the MOVE_CURSOR the handler sets on a
		// press never becomes the cursor restored on release.
		owner.originalCursor = owner.component.getCursor();
	}
}
