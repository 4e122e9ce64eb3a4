package unnamed;

import com.ur.urcap.api.domain.userinteraction.RobotPositionCallback;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

/**
 * get the position from the user
 * 
 */
final class GetPositionCallback extends RobotPositionCallback {

	private GetPoseListener listener;

	/**
	 * standard constructor
	 * 
	 * @param listener
	 *            the listener that sent it
	 */
	GetPositionCallback(final GetPoseListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void onOk(final Pose pose,	final JointPositions jointPositions) {
		// The listener is told before the panel shows the new pose.
		if (listener.panel.poseListener != null) {
			listener.panel.poseListener.onPoseChanged(listener.index, pose);
		}
		listener.panel.setPose(listener.index, pose);
	}

}
