package unnamed;

/**
 * Checks whether the tracked robot should stay still instead of moving.
 */
final class MoveStateCheck implements DialogWaitCondition {

	private TrackingController controller;

	MoveStateCheck(final TrackingController controller) {
		this.controller = controller;
	}

	/**
	 * @return True if the joystick (robot inputs, tracker buttons) does not ask for a move.
	 */
	@Override
	public final boolean isDone() {
		//Read the robot's inputs anew.
		controller.binding.readState();
		// They are read first so that the joystick sees the buttons as they are, not stale ones.
		MimicAction moveResult = controller.moveEvaluator.evaluate(controller.binding.getDigitalInputs(), controller.robot.getButtons());
		// Any result other than MOVE, including unknown results, counts as staying still.
		if(moveResult != MimicAction.MOVE) {
			return true; //"Stop law"
		}

		return false;
	}
}
