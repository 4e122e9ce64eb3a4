package unnamed;

/**
 * Is handed the newest robot state each time the RTDE reader has caught up with the stream.
 */
public interface RobotStateListener {
	/**
	 * Only the newest state of each catch-up arrives, not every package in the stream.
	 */
	void onRobotState(RobotState state);
}
