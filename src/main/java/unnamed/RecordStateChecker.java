package unnamed;

/**
 * Waits for the record button: done once the teach run's joystick asks for anything other than
 * RECORD.
 */
final class RecordStateChecker implements DialogWaitCondition {

	private final TeachRunner runner;

	RecordStateChecker(final TeachRunner runner) {
		this.runner = runner;
	}

	@Override
	public final boolean isDone() {
		// The robot's inputs are read afresh, so a button released meanwhile is seen.
		runner.binding.readState();
		// Any action other than RECORD, null included, ends the wait.
		return runner.recordAction() != MimicAction.RECORD;
	}
}
