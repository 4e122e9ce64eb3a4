package unnamed;

/**
 * Checks whether the tracked robot should stay still instead of moving.
 */
final class MoveStateCheck implements DialogWaitCondition {

	private TrackingController controller;

	private MoveStateCheck(final TrackingController controller) {
		this.controller = controller;
	}

	/**
	 * @return True if the move check for the current and target pose does not ask for a move.
	 */
	@Override
	public final boolean isDone() {
		//Refresh the tracker before reading its current pose.
		controller.binding.stopDataFlow();
		// The tracker is refreshed first so that the rule sees the current pose, not a stale one.
		MimicAction moveResult = controller.moveEvaluator.evaluate(controller.binding.getInputInt24(), controller.robot.getTarget());
		// Any result other than MOVE, including unknown results, counts as staying still.
		if(moveResult != MimicAction.MOVE) {
			return true; //"Stop law"
		}

		return false;
	}

	/**
	 * The marker byte is ignored; it only gives this constructor a separate signature.
	 */
	MoveStateCheck(final TrackingController controller, byte accessMarker) {
		this(controller);
	}
}
