package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Cancel on the waypoint page: the points taught since it opened are dropped, and the list shows the frame's
 * stored points again.
 */
final class WaypointCancelListener extends MouseAdapter {
	private final WaypointView contribution;

	WaypointCancelListener(WaypointView contribution) {
		this.contribution = contribution;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// Reapplying the stored frame rebuilds the list from it. With no frame stored, the list is
		// only cleared.
		contribution.setReferenceFrame(contribution.referenceFrame);
	}
}
