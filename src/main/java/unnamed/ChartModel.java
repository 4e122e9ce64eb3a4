package unnamed;

import java.util.List;
import java.util.Vector;

/**
 * The corrections a chart shows: lists of intervals on the trajectory's time line, one list per
 * kind of correction.
 */
public final class ChartModel {
    /**
     * Raw lists; ChartPanel casts each entry to Interval.
     */
    public List poses = new Vector();
    public List speeds = new Vector();
    public List outputs = new Vector();
}
