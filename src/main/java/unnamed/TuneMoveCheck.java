package unnamed;

final class TuneMoveCheck implements DialogWaitCondition {
    private TrajectoryRunner trajectoryRunner;

    TuneMoveCheck(TrajectoryRunner trajectoryRunner) {
        this.trajectoryRunner = trajectoryRunner;
    }

    /**
     * Each call reads the robot's inputs anew; it is done once the joystick asks for anything other
     * than MOVE.
     */
    @Override
    public final boolean isDone() {
        // The reset comes before the read, so each poll evaluates the controller's state after a
        // reset.
        trajectoryRunner.controller.reset();

        MimicAction mimicAction = trajectoryRunner.moveEvaluator.evaluate(trajectoryRunner.controller.getSensorState(), trajectoryRunner.robot.getButtons());
        return mimicAction != MimicAction.MOVE;
    }

}
