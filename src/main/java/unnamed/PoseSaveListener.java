package unnamed;

import com.ur.urcap.api.domain.value.Pose;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Save on the waypoint page: the three points in the list become the frame's points, the frame is computed
 * from them and the frame list is stored.
 */
final class PoseSaveListener extends MouseAdapter {
	private final WaypointView contribution;

	PoseSaveListener(WaypointView contribution) {
		this.contribution = contribution;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		final ReferenceFrame frame = contribution.referenceFrame;
		// The pose list must hold at least as many poses as the frame has slots, or get throws.
		for (int i = 0; i < frame.poses.length; ++i) {
			frame.poses[i] = (Pose) contribution.posePanel.poses.get(i);
		}
		// Runs only after every slot is filled, because the frame is computed from them.
		frame.computeCoordinates();
		DeviceRegistry.referenceFrame.replace(frame);
	}
}
