package unnamed;

/**
 * Traverses a trajectory by moving a starting to an ending transformation.
 */
public final class TrajectoryPlayer
{
	/**
	 * Scratch transforms are reused on every call, so getPose and advance allocate nothing; the
	 * returned TrajectoryPoint is overwritten by the next getPose call.
	 */
	private final RigidTransform resultPose = new RigidTransform();
	private final RigidTransform targetPose = new RigidTransform();
	public final RigidTransform startPose = new RigidTransform();
	private final RigidTransform endPose = new RigidTransform();
	public final RigidTransform offsetPose = new RigidTransform();
	
	public final TrajectoryPoint position = new TrajectoryPoint(0L);
	private final TrajectoryPoint result = new TrajectoryPoint(0L);

	public Trajectory trajectory = new Trajectory();
	
	public long elapsedTime = 0;
	
	public int playIndex = 0;

	public TrajectoryPlayer()
	{
		
	}
	
	public TrajectoryPlayer(Trajectory t)
	{
		trajectory = t;
		if (trajectory.points.size() > 0)
		{
			position.copy(trajectory.points.firstElement());
		}
	}
	
	/**
	 * Moves play time by seconds (negative plays backwards), clamps it to the first and last
	 * point, and interpolates joints between the two points around it.
	 */
	public final void advance(double seconds)
	{		
		// Milliseconds; the int cast truncates, so 0.0015 s advances by 1 ms.
		long newTime = elapsedTime + (int) (seconds * 1000);
		
		if (trajectory.points.size() == 0)
		{
			return;
		}
		
		int upperIdx = 0; //upper index of the surrounding points
		int lowerIdx = 0; //lower index of the surrounding points
				
		// Before the start, everything resets to the first point at time 0.
		if (newTime < 0)
		{
			position.copy(trajectory.points.firstElement());
			position.timestamp = 0;
			elapsedTime = 0;
			playIndex = 0;
			return;
		}
		
		if (newTime > trajectory.points.lastElement().timestamp)
		{
			System.out.println("At end!");
			position.copy(trajectory.points.lastElement());
			elapsedTime = position.timestamp;
			playIndex = trajectory.points.size() - 1;
			return;
		}
		
		// Backward search walks down from playIndex and forward search walks up from playIndex +
		// 1, so a step only scans the points it crosses.
		if (seconds < 0) //if playing backwards
		{			
			lowerIdx = playIndex;
			
			while (lowerIdx > 0 && trajectory.points.get(lowerIdx).timestamp > newTime)
			{			
				lowerIdx--;
			}
			
			upperIdx = lowerIdx + 1;		
		}
		else //if playing forwards
		{	
			upperIdx = playIndex + 1;
			
			while (upperIdx < trajectory.points.size() && trajectory.points.get(upperIdx).timestamp <= newTime)
			{			
				upperIdx++;
			}
			
			lowerIdx = upperIdx - 1;		
		}
		
		final TrajectoryPoint p1 = trajectory.points.get(lowerIdx);
		
		// At the last point there is no following point, so both ends use the same point and
		// fraction stays 0.
		if (upperIdx >= trajectory.points.size())
		{
			upperIdx = lowerIdx;
		}
		
		final TrajectoryPoint p2 = trajectory.points.get(upperIdx);
		
		// Seconds from p1 to the new time, e.g. elapsedTime 1500, p1 at 1000, seconds 0.25 gives
		// 0.75.
		double localSeconds = (elapsedTime - p1.timestamp) / 1000.0 + seconds;
		double fraction = 0;
		
		if (upperIdx > lowerIdx)
		{
			fraction = localSeconds / ((p2.timestamp - p1.timestamp) / 1000.);
		}
		
		position.timestamp = newTime;
		startPose.setJoints(p1.joints);
		endPose.setJoints(p2.joints);
		targetPose.setJoints(position.joints);
		
		PluginUtils.interpolate(startPose, endPose, targetPose, fraction);
		
		position.setTransform(targetPose);
		
		// Output is not interpolated; it is taken from the earlier point.
		position.output = p1.output;
		elapsedTime = newTime;
		playIndex = lowerIdx;
	}

	public final TrajectoryPoint getPose() 
	{	
		result.copy(position);
		
		// startPose is reused here as scratch, overwriting what advance stored in it.
		startPose.setJoints(position.joints);
				
		RigidTransform.multiply(startPose, offsetPose, resultPose);
		
		result.setTransform(resultPose);
		
		return result;
	}

}
