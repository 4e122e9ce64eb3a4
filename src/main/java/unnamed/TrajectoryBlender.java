package unnamed;

import java.util.Vector;

/**
 ** TrajectoryBlender class: it is used to blend a Teach&Blend trajectory that
 ** is a vector of intervals. There are two vectors of intervals, one for pose
 ** intervals and another for stamp intervals.
 */
public final class TrajectoryBlender implements CorrectionSection {

    /**
     ** Default constructor.
     */
    public TrajectoryBlender() {};


    /**
     ** Reset the blender to its initial state.
     */
    public final void reset()
    {
        this.poseIntervals.clear();
        this.stampIntervals.clear();
        this.poseIndex = 0;
        this.stampIndex = 0;
    }

    /**
     ** Apply the blending to the points of the trajectory.
     ** @param traj The trajectory to blend.
     */
    public final void load(Trajectory traj)
    {
        //--// go through the trajectory and blend the offsets
        //--// to the points.
        //--// if there are no position intervals, skip this phase.
        if (!this.poseIntervals.isEmpty()) {
            //--// start from the first interval
            this.blendIndex = 0;
            // Poses before the first interval blend from time 0 with reset weights toward the
            // first interval's weights.
            long previous = 0;
            this.segmentWeights.reset();
            long next = this.poseIntervals.elementAt(this.blendIndex).start;
            this.upperWeights.copyFrom((RigidTransform) this.poseIntervals.elementAt(this.blendIndex).transform);
            for (TrajectoryPoint pose : traj.points) {
                //--// it might be that some points are before the interval point
                //--// we consider below the ones that are after the current interval start point
                if (pose.timestamp > next && this.blendIndex < this.poseIntervals.size() - 1) {
                    //--// a new interval, copy the current weights to the lower interval
                    this.segmentWeights.copyFrom(this.upperWeights);
                    previous = this.poseIntervals.elementAt(this.blendIndex).start;
                    this.blendIndex++;
                    this.upperWeights.copyFrom((RigidTransform) this.poseIntervals.elementAt(this.blendIndex).transform);
                    next = this.poseIntervals.elementAt(this.blendIndex).start;
                }
                //--// blend the point using this weights
                this.blendPose(pose, next, this.upperWeights, previous, this.segmentWeights);
            }
        }

        //--// apply now the stamp intervals
        //--// if there are no stamp intervals, skip this phase.
        if (!this.stampIntervals.isEmpty()) {
            //--// start from the first interval
            this.blendIndex = 0;
            long previous = 0;
            long previousEnd = 0;
            this.segmentWeights.reset();
            long next = this.stampIntervals.elementAt(this.blendIndex).start;
            long nextMiddle = this.stampIntervals.elementAt(this.blendIndex).middle;
            long nextEnd = this.stampIntervals.elementAt(this.blendIndex).end;
            this.upperWeights.copyFrom((RigidTransform) this.stampIntervals.elementAt(this.blendIndex).transform);
            for (TrajectoryPoint pose : traj.points) {
                //--// it might be that some points are before the interval point
                //--// we consider below the ones that are after the current interval middle point
                if (pose.timestamp > nextMiddle && this.blendIndex + 1 < this.stampIntervals.size()) {
                    //--// a new interval, copy the current weights to the lower interval
                    previous = nextMiddle;
                    previousEnd = nextEnd;
                    this.segmentWeights.copyFrom(this.upperWeights);
                    this.blendIndex++;
                    next = this.stampIntervals.elementAt(this.blendIndex).start;
                    nextMiddle = this.stampIntervals.elementAt(this.blendIndex).middle;
                    nextEnd = this.stampIntervals.elementAt(this.blendIndex).end;
                    this.upperWeights.copyFrom((RigidTransform) this.stampIntervals.elementAt(this.blendIndex).transform);
                }
                //--// blend the point using this weights
                this.blendStampPose(pose, next, nextMiddle, nextEnd, this.upperWeights, previous, previousEnd, this.segmentWeights);
            }
        }
    }

    /**
     ** Blends a single pose.
     ** @param pose The pose to blend.
     ** @param forward Forward or backwards compensation of the offset.
     ** @param blendTime True, if we need to blend the weights over time.
     ** @return The blended pose.
     */
    public final TrajectoryPoint sample(TrajectoryPoint pose, boolean forward, boolean blendTime)
    {
        // The indices are kept between calls, so a forward stream of poses only moves them ahead;
        // a backward pass moves them back.
        this.updateIndices(pose, forward);
        this.blendPoseIntervals(pose);
        if (blendTime) this.blendStampIntervals(pose);
        return pose;
    }

    /**
     ** Update the indices during forward and backward passes.
     ** @param pose The pose to use.
     ** @param forward Apply a forward pass of the compensation.
     */
    private void updateIndices(TrajectoryPoint pose, boolean forward)
    {
        // Each index moves to the interval that surrounds the pose time and never leaves the range
        // 0 to size-1.
        if (!forward) {
            //--// backwards compensation
            //--// the current pose should be placed in the previous interval
            while (this.poseIndex > 0 && this.poseIntervals.elementAt(this.poseIndex - 1).start > pose.timestamp)
                --this.poseIndex;
            while (this.stampIndex > 0 && this.stampIntervals.elementAt(this.stampIndex - 1).middle > pose.timestamp)
                --this.stampIndex;
        } else {
            //--// forward compensation
            //--// the current pose should be placed in the next interval
            while (this.poseIndex < this.poseIntervals.size() - 1 && this.poseIntervals.elementAt(this.poseIndex).start < pose.timestamp)
                ++this.poseIndex;
            while (this.stampIndex < this.stampIntervals.size() - 1 && this.stampIntervals.elementAt(this.stampIndex).middle < pose.timestamp)
                ++this.stampIndex;
        }
    }

    /**
     ** Blend the pose to the currently selected pose interval.
     ** @param pose The pose to update.
     */
    private void blendPoseIntervals(TrajectoryPoint pose)
    {
        if (!this.poseIntervals.isEmpty()) {
            long previous = 0;
            this.segmentWeights.reset();
            // With poseIndex 0 the lower side is reset weights from time 0.
            this.upperWeights.copyFrom((RigidTransform) this.poseIntervals.elementAt(this.poseIndex).transform);
            long next = this.poseIntervals.elementAt(this.poseIndex).start;
            if (this.poseIndex > 0) {
                this.segmentWeights.copyFrom((RigidTransform) this.poseIntervals.elementAt(this.poseIndex - 1).transform);
                previous = this.poseIntervals.elementAt(this.poseIndex - 1).start;
            }
            this.blendPose(pose, next, this.upperWeights, previous, this.segmentWeights);
        }
    }

    /**
     ** Blend the pose to the currently selected stamp interval.
     ** @param pose The pose to update.
     */
    private void blendStampIntervals(TrajectoryPoint pose)
    {
        // With stampIndex 0 the previous middle and end are both 0, so the first two branches of
        // blendStampPose cannot apply.
        if (this.stampIntervals.isEmpty()) return;
        long previous = 0;
        long previousEnd = 0;
        this.segmentWeights.reset();
        if (this.stampIndex > 0) {
            previous = this.stampIntervals.elementAt(this.stampIndex - 1).middle;
            previousEnd = this.stampIntervals.elementAt(this.stampIndex - 1).end;
            this.segmentWeights.copyFrom((RigidTransform) this.stampIntervals.elementAt(this.stampIndex - 1).transform);
        }
        long next = this.stampIntervals.elementAt(this.stampIndex).start;
        long nextMiddle = this.stampIntervals.elementAt(this.stampIndex).middle;
        long nextEnd = this.stampIntervals.elementAt(this.stampIndex).end;
        this.upperWeights.copyFrom((RigidTransform) this.stampIntervals.elementAt(this.stampIndex).transform);
        this.blendStampPose(pose, next, nextMiddle, nextEnd, this.upperWeights, previous, previousEnd, this.segmentWeights);
    }

    /**
     ** Blend the pose to the currently selected interval.
     ** @param pose The pose to update.
     ** @param end The next segment where the blending ends.
     ** @param upper The upper weights.
     ** @param start The start of the segment where the blending ends.
     ** @param lower The lower weights.
     */
    private void blendPose(TrajectoryPoint pose, long end, RigidTransform upper, long start, RigidTransform lower)
    {
        //--// if we are past the end point of the pose interval, apply all the offsets
        if (pose.timestamp >= end) {
            this.outputWeights.copyFrom(upper);
        }
        //--// if we are into the last interval, blend the weights over the last 1000 ms
        else if (pose.timestamp >= end - 1000) {
            start = Math.max(end - 1000, start);
            blendWeights(pose.timestamp, start, end, lower, upper, this.outputWeights);
        } else {
            this.outputWeights.copyFrom(lower);
        }
        //--// blend the current pose
        this.scratch.setJoints(pose.joints);
        RigidTransform.blend(this.scratch, this.outputWeights, this.scratch);
        pose.setTransform(this.scratch);
    }

    private void blendStampPose(TrajectoryPoint pose, long start, long middle, long end, RigidTransform upper, long previous, long previousEnd, RigidTransform lower)
    {
        //--// find where the pose lies with respect to the start, middle and end of the interval.
        this.scratch.setJoints(pose.joints);

        // The previous interval's end is after this interval's start, so the two overlap and the
        // weights blend directly from the previous middle to this middle.
        if (previousEnd > start && pose.timestamp < middle) {
            //--// we are in the middle of a blending between lower and upper offset, we need to blend the positions.
            blendWeights(pose.timestamp, previous, middle, lower, upper, outputWeights);
            //--// blend the current pose with a weighted sum of the 2 offsets.
            RigidTransform.blend(this.scratch, this.outputWeights, this.scratch);
        } else if (pose.timestamp >= start && pose.timestamp < middle) {
            //--// we are in the point where the pose needs to go from lowerWeights to upper.
            blendWeights(pose.timestamp, start, middle, this.lowerWeights, upper, outputWeights);
            //--// blend the current pose
            RigidTransform.blend(this.scratch, this.outputWeights, this.scratch);
        } else if (pose.timestamp < start && pose.timestamp < previousEnd) {
            //--// we are in the pose between 2 teach&blend points, apply the same weight used for blending the joints
            blendWeights(pose.timestamp, previous, previousEnd, lower, this.lowerWeights, outputWeights);
            //--// blend the current pose with a weighted sum of the 2 offsets.
            RigidTransform.blend(this.scratch, this.outputWeights, this.scratch);
        } else if (pose.timestamp >= middle && pose.timestamp <= end) {
            //--// we are after the middle of this interval and we need to go from this interval to the end point.
            blendWeights(pose.timestamp, middle, end, upper, this.lowerWeights, outputWeights);
            //--// blend the current pose
            RigidTransform.blend(scratch, outputWeights, scratch);
        }
        //--// store the result in the pose
        pose.setTransform(this.scratch);
    }

    /**
     ** Add an interval to the blending intervals.
     ** @param interval The interval to add.
     */
    public final void addInterval(Interval interval)
    {
        // An end of -1 marks a pose interval; any other end value makes it a stamp interval.
        if (interval.end == -1) {
            this.addPoseInterval(interval);
        } else {
            this.addStampInterval(interval);
        }
    }

    /**
     ** Adds a stamp interval to the vector.
     ** @param interval The stamp to add.
     */
    private void addStampInterval(Interval interval)
    {
        //--// replace and don't insert end points that are closer than
        //--// 100 ms to adjacent points.
        if (this.stampIntervals.size() == 0) {
            //--// empty arraylist, insert it
            this.stampIntervals.add(interval);
        } else {
            //--// go through the intervals
            int i = 0;
            while (i < this.stampIntervals.size()) {
                // Intervals are kept sorted by middle. A new one goes before the first interval
                // whose middle is more than 100 ms later.
                if (this.stampIntervals.get(i).middle > interval.middle + 100) {
                    //--// there is no interval before this one (but still
                    //--// after the previous one), add this one
                    this.stampIntervals.insertElementAt(interval, i);
                    break;
                }
                else if (Math.abs(this.stampIntervals.get(i).middle - interval.middle) < 100 &&
                         Math.abs(this.stampIntervals.get(i).start - interval.start) < 100 &&
                         Math.abs(this.stampIntervals.get(i).end - interval.end) < 100) {
                    //--// it's too close to this one, replace it
                    this.stampIntervals.set(i, interval);
                    //--// but check if it's also too close to the next one, then remove this
                    if (this.stampIntervals.size() > i + 1 &&
                        Math.abs(this.stampIntervals.get(i + 1).middle - interval.middle) < 100 &&
                        Math.abs(this.stampIntervals.get(i + 1).start - interval.start) < 100 &&
                        Math.abs(this.stampIntervals.get(i + 1).end - interval.end) < 100) {
                        this.stampIntervals.removeElementAt(i + 1);
                        this.stampIndex = i;
                    }
                    break;
                } else {
                    //--// go to the next interval to check
                    ++i;
                }
            }
            //--// it was last interval or not inserted, append it
            if (i == this.stampIntervals.size()) {
                this.stampIntervals.add(interval);
                this.stampIndex = i;
            }
        }
    }

    /**
     ** Adds a position interval to the vector.
     ** @param intrv The interval to add.
     */
    private void addPoseInterval(Interval intrv)
    {
        //--// compute the pose at the interval start, blended
        //--// with the stamp intervals
        this.scratch.reset();
        this.scratchPose.setTransform(this.scratch);
        this.scratchPose.timestamp = intrv.start;
        // The correction is taken relative to the pose that the stamp intervals give at the
        // interval start, so the indices are first moved to the intervals around that time.
        this.updateIndices(this.scratchPose, false);
        this.updateIndices(this.scratchPose, true);
        this.blendStampIntervals(this.scratchPose);
        this.scratch.setJoints(this.scratchPose.joints);
        this.scratch.normalize();
        //--// compose the interval transform with it to get the
        //--// effective transformation.
        RigidTransform effectiveTransform = (RigidTransform) intrv.transform;
        RigidTransform.compose((RigidTransform) intrv.transform, this.scratch, effectiveTransform);
        //--// an interval starting within 100 ms of the beginning
        //--// starts at 0.
        if (intrv.start < 100) {
            intrv = new Interval(0, -1, intrv.transform, CorrectionType.POSE);
        }
        //--// replace and don't insert end points that are closer than
        //--// 100 ms to adjacent points.
        if (this.poseIntervals.size() == 0) {
            //--// empty arraylist, insert it
            this.poseIntervals.add(intrv);
        } else {
            //--// go through the intervals
            int i = 0;
            while (i < this.poseIntervals.size()) {
                if (this.poseIntervals.get(i).start > intrv.start + 100) {
                    //--// there is no interval before this one (but still
                    //--// after the previous one), add this one
                    this.poseIntervals.insertElementAt(intrv, i);
                    break;
                }
                else if (Math.abs(intrv.start - this.poseIntervals.elementAt(i).start) < 100) {
                    //--// it's too close to this one,
                    //--// replace it
                    this.poseIntervals.set(i, intrv);
                    //--// but check if it's also too close to the next one, then remove this
                    if (this.poseIntervals.size() > i + 1 &&
                        Math.abs(this.poseIntervals.get(i + 1).start - intrv.start) < 100) {
                        this.poseIntervals.removeElementAt(i + 1);
                        this.poseIndex = i;
                    }
                    break;
                } else {
                    //--// go to the next interval to check
                    ++i;
                }
            }
            //--// it was last interval or not inserted, append it
            if (i == this.poseIntervals.size()) {
                this.poseIntervals.add(intrv);
                this.poseIndex = i;
            }
        }
    }

    /**
     ** Computes the weights to interpolate the offsets at the recording
     ** of the Teach&Blend points.
     ** @param time The current time.
     ** @param start The time start.
     ** @param end The time end.
     ** @param wstart The weights at the start.
     ** @param wend The weights at the end.
     ** @param result The blended weights.
     */
    private static void blendWeights(long time, long start, long end, RigidTransform wstart, RigidTransform wend, RigidTransform result)
    {
        // When end equals start this divides by zero. Only negative factors are clamped; factors
        // above 1 extrapolate past wend.
        double f = ((double) (time - start))/(double) (end - start);
        if (f < 0) f = 0;
        PluginUtils.interpolate(wstart, wend, result, f);
    }


    //--------------------------------------------------------------------------
    //	DATA
    //--------------------------------------------------------------------------

    public Vector<Interval> poseIntervals = new Vector<>();      ///< The pose intervals in the stream.
    public Vector<Interval> stampIntervals = new Vector<>();     ///< The stamp intervals in the stream.

    /**
     * The scratch objects are reused on every call, so one blender must not be used from several
     * threads at once.
     */
    private TrajectoryPoint scratchPose = new TrajectoryPoint();          ///< Support pose.
    private final RigidTransform scratch = new RigidTransform();              ///< Support transform.

    private int poseIndex = 0;             ///< The current pose interval.
    private int stampIndex = 0;            ///< The current stamp interval.
    private int blendIndex = 0;            ///< The index for the blending points.

    private final RigidTransform outputWeights = new RigidTransform();        ///< The weights for the current pose point.
    private final RigidTransform lowerWeights = new RigidTransform();         ///< The weights for the lower interval.
    private final RigidTransform segmentWeights = new RigidTransform();       ///< The weights for the segment between teach & blend points.
    private final RigidTransform upperWeights = new RigidTransform();         ///< The weights for the upper interval.
}
