package unnamed;

import com.ur.urcap.api.domain.value.Pose;

/**
 * the interface for communicating updates of poses to the plugin
 * 
 * 
 */
public interface PoseListener {

	/**
	 * Index of the pose row, starting at 0; the pose may be null.
	 */
	public void onPoseChanged(final int poseNumber, final Pose pose);

	/**
	 * callback for letting the listener know that the user has requested
	 * the movement of the TCP to a setpoint pose. this callback will be
	 * invoked without regard to whether or not the pose has changed.
	 */
	public void onMoveRequested();
}
