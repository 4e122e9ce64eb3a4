/*
 * Stores speed intervals and, in load, retimes the trajectory's own points so that motion inside
 * each interval runs at that constant speed; points past an interval's end are moved as well.
 * Intervals are added through setSpeed, and load walks them in stored order. Afterwards bounds
 * holds, for each original timestamp, the shift accumulated for that point.
 */
package unnamed;

import java.util.Vector;

public final class TrajectoryCorrector implements CorrectionSection
{
	private final RigidTransform prevPose = new RigidTransform();
	private final RigidTransform curPose = new RigidTransform();

	public Vector entries = new Vector();

	public Vector bounds = new Vector(); //cached values

	public TrajectoryCorrector()
	{

	}
	
		
	public final void load(Trajectory t)
	{
		System.out.println("Applying constant speed!");
		
		// With no intervals the trajectory is left untouched, and bounds keeps its previous
		// contents.
		if (entries.isEmpty())
		{
			//No need to do anything
			return;
		}
		
		Vector data = t.points;

		// Copies keep the original timestamps, which offsetTime and the final bounds use, since
		// the points in data are retimed in place.
		Vector copies = new Vector();

		for (int i = 0; i < data.size(); i++)
		{
			TrajectoryPoint p2 = (TrajectoryPoint) data.get(i);
			TrajectoryPoint pointCopy = new TrajectoryPoint(p2.timestamp);
			pointCopy.copy(p2);
			copies.add(pointCopy);
		}

		Vector shifts = createZeroOffsets(data.size());

		for (Interval interval : (Vector<Interval>) entries)
		{
			final double speed = ((Double) interval.value).doubleValue();

			// first, get a shifted start and end for that time
			long start = offsetTime(interval.start, shifts, copies);
			long end = offsetTime(interval.end, shifts, copies);
			// shift carries the last segment's change forward to the points after the interval's
			// end; it starts at 0 for each interval.
			long shift = 0;			

			//update all timestamps in between
			for (int index = 0; index < data.size() - 1; index++)
			{
				// Get the current waypoint
				final TrajectoryPoint current = (TrajectoryPoint) data.get(index);
				final TrajectoryPoint nextPoint = (TrajectoryPoint) data.get(index + 1);

				if (nextPoint.timestamp >= start && nextPoint.timestamp <= end)
				{
					// full subinterval
					prevPose.setJoints(current.joints);
					curPose.setJoints(nextPoint.joints);
					
					Vector3Data prev = prevPose.translation;
					Vector3Data cur = curPose.translation;
					
					// Segment time in ms is the straight-line distance between the two
					// translations divided by the speed. For example, 0.3 apart at speed 0.15
					// gives 2000.
					long dt = Math.round(Math.sqrt(Math.pow(cur.values[0] - prev.values[0], 2)
							+ Math.pow(cur.values[1] - prev.values[1], 2)
							+ Math.pow(cur.values[2] - prev.values[2], 2)) / speed * 1000.0);
					
					long startTime = current.timestamp + dt;
					
					//difference between old value and new value
					shift = startTime - nextPoint.timestamp;
					
					nextPoint.timestamp = startTime;
					data.set(index + 1, nextPoint);
					// Shifts add up per point across intervals and are indexed like copies.
					shifts.set(index + 1, (Long)shifts.get(index + 1) + shift);
				}
				else if (nextPoint.timestamp >= end)
				{
					//shift any timestamps after the interval's end
					nextPoint.timestamp += shift;
					data.set(index + 1, nextPoint);
					shifts.set(index + 1, (Long)shifts.get(index + 1) + shift);
				}
			}
		}
		
		//calculate the shift bounds from the offsets
		bounds.clear();
		// Each bound pairs an original timestamp with the total shift recorded for that point.
		for (int i = 0; i < copies.size(); i++)
		{
			IntervalBound b = new IntervalBound(((TrajectoryPoint) copies.get(i)).timestamp, shifts.get(i));
			bounds.add(b);
		}
	}


	public final void setSpeed(long startTime, long endTime, double speedCorrection)
	{
		// Negative or zero speeds and zero-length intervals are ignored; reversed ends are swapped.
		if (speedCorrection <= 0 || startTime == endTime)
		{
			return;
		}

		if (startTime > endTime)
		{
			long swap = startTime;
			startTime = endTime;
			endTime = swap;
		}

		final Interval entry = new Interval(startTime, endTime, speedCorrection, CorrectionType.SPEED);
		Interval.insert(entries, entry);
	}

	// one zero offset per trajectory point
	private static Vector createZeroOffsets(int count)
	{
		Vector result = new Vector();
		for (int k = 0; k < count; k++)
		{
			Long val = Long.valueOf(0L);
			result.add(val);
		}
		return result;
	}

	private static long offsetTime(long old, Vector shifts, Vector currentPoses)
	{
		for (int i = 0; i < currentPoses.size(); i++)
		{
			TrajectoryPoint p2 = (TrajectoryPoint) currentPoses.get(i);
			// Uses the shift of the first original point at or after the given time; a time past
			// the last point is returned unchanged.
			if (p2.timestamp >= old)
			{
				long current = ((Long) shifts.get(i)).longValue();
				old += current;
				break;
			}
		}
		return old;
	}

}
