package unnamed;

import java.util.Vector;

/**
 * Records output intervals against timestamps and writes them onto poses. The entries are kept by
 * Interval.insert.
 */
public final class OutputTimeline implements CorrectionSection
{
  // Variables

  public Vector entries = new Vector();
  private long lastTime = -1;
  private int lastValue = 0;
  private boolean active = false; // true if an output is currently active


  // Methods

  /** Resets this OutputTimeline to be used for recording again. */
  public final void reset()
  {
    entries.clear();
    lastTime = -1;
    lastValue = 0;
    active = false;
  }

  /** Writes all outputs in this timeline into the corresponding poses of the given Trajectory. */
  public final void load(Trajectory timed)
  {
    // Walks the poses and the intervals together and moves on past every interval that ended
    // before each pose, so the poses are expected in timestamp order.
    if (entries.isEmpty())
      return;

    int i = 0;
    int value = ((Interval<Integer>)entries.elementAt(0)).value;
    long start = ((Interval<Integer>)entries.elementAt(0)).start;
    long end = ((Interval<Integer>)entries.elementAt(0)).end;

    for (TrajectoryPoint pose : (Vector<TrajectoryPoint>) timed.points)
    {
      // The last interval is kept for all later poses, and the range check below leaves those
      // poses unchanged.
      while (pose.timestamp > end && i < entries.size() - 1)
      {
        ++i;
        value = ((Interval<Integer>)entries.elementAt(i)).value;
        start = ((Interval<Integer>)entries.elementAt(i)).start;
        end = ((Interval<Integer>)entries.elementAt(i)).end;
      }

      // Check if currently in an interval and apply
      if (start < pose.timestamp && end >= pose.timestamp && value != -1)
        pose.output = value;
    }
  }

  /** Writes the outpus of this timeline for this Pose object. */
  public final TrajectoryPoint apply(TrajectoryPoint pose)
  {
    // While recording is active, the pending value wins over the stored intervals.
    if (active)
      pose.output = lastValue;
    else
    {
      if (!entries.isEmpty())
      {
        int i = 0;
        // Picks the last interval whose start is at or before the timestamp, or interval 0 if
        // there is none.
        for (; i < entries.size() - 1; ++i)
        {
          if (((Interval<Integer>)entries.elementAt(i + 1)).start <= pose.timestamp)
            continue;
          break;
        }

        long start = ((Interval<Integer>)entries.elementAt(i)).start;
        long end = ((Interval<Integer>)entries.elementAt(i)).end;
        int value = ((Interval<Integer>)entries.elementAt(i)).value;

        // Check if currently in an interval and apply
        if (start < pose.timestamp && end >= pose.timestamp && value != -1)
          pose.output = value;
      }
    }

    return pose;
  }

  /** Sets an active state for this timeline. */
  public final void addOutput(long timestamp, int value)
  {
    if (active)
      endSegment(timestamp);

    lastTime = timestamp;
    lastValue = value;
    active = true;
  }

  /** Adds a new Interval to this timeline. */
  public final void endSegment(long timestamp)
  {
    // Add new interval
    if (active)
      addInterval(lastTime, timestamp, lastValue);

    active = false;
  }

  /** Inserts a new output interval into the list. */
  private void addInterval(long start, long end, int value)
  {
    // Intervals of zero length are dropped, and reversed ones are swapped so that start is always
    // below end.
    if (start == end)
      return;

    if (start > end)
    {
      long temp = start; // swap
      start = end;
      end = temp;
    }

    Interval.insert(entries, new Interval(start, end, value, CorrectionType.OUTPUT));
  }
}
