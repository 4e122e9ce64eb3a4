/*
 * Six error kinds, declared as bare constants with no fields or behaviour.
 */
package unnamed;

enum PoseError {
	INVALID_POSE_STOP, INVALID_POSE_CONTINUE, INVALID_POSE_CALIBRATION, INVALID_TRAJECTORY_STOP, INVALID_TRAJECTORY, INVALID_TEACH_FRAME
}
