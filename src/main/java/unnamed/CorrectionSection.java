package unnamed;

/**
 * One section of a tracking file: the pose, output or speed corrections that it applies to a
 * trajectory.
 */
public interface CorrectionSection {
    /** Applies this section's corrections to the points of the trajectory. */
    void load(Trajectory trajectory);
}
