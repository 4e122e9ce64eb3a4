package unnamed;

final class WaitCondition implements DialogWaitCondition {
    private TrajectoryRunner trajectoryRunner;

    private WaitCondition(TrajectoryRunner trajectoryRunner) {
        this.trajectoryRunner = trajectoryRunner;
    }

    /**
     * Each call advances the runner by one step, so the caller's polling loop drives the motion.
     * It is done once the mover asks for anything other than MOVE.
     */
    @Override
    public final boolean isDone() {
        trajectoryRunner.runner.step();

        MimicAction mimicAction = trajectoryRunner.mover.move(trajectoryRunner.runner.getPose(), trajectoryRunner.trajectory.getSample());
        return mimicAction != MimicAction.MOVE;
    }

}
