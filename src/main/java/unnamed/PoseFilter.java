package unnamed;

/**
 * Smooths a stream of poses (x, y, z, rx, ry, rz) over a window of the latest ones.
 */
public interface PoseFilter {
    /**
     * Number of latest poses the window holds; isFinished turns true once that many poses have
     * come in.
     */
    void setWindowSize(int amount);

    /** Returns the smoothed pose for the next input pose. */
    double[] filter(double[] value);

    /** The next input pose starts the window again. */
    void reset();

    /** True once the window has been filled since the last reset. */
    boolean isFinished();
}
