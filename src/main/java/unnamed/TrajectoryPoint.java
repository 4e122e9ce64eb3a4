package unnamed;

/**
 * A timestamped set of six joint values with an output value.
 */
public final class TrajectoryPoint
{
  // Variables

  public final double[] joints = new double[6];
  /**
   * Stays 0 unless a constructor or copy sets it.
   */
  public long timestamp = 0;
  public int output = 0;


  // Constructors

  public TrajectoryPoint() {}

  /**
   * Joints start at 0.0 and output at 0.
   */
  public TrajectoryPoint(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public TrajectoryPoint(long timestamp,
               double joint0, double joint1, double joint2, double joint3, double joint4, double joint5)
  {
    this.timestamp = timestamp;
    joints[0] = joint0; joints[1] = joint1; joints[2] = joint2; joints[3] = joint3; joints[4] = joint4; joints[5] = joint5;
  }

  /**
   * The transform fills the existing joints array; the field is final, so the array is never
   * replaced.
   */
  public TrajectoryPoint(long timestamp, RigidTransform transform, long output)
  {
    this.timestamp = timestamp;
    transform.writeTo(joints);
    // The output is narrowed from long to int, so values outside the int range wrap.
    this.output = (int)output;
  }


  // Methods

  /** Copies the contents from a source into this pose. */
  public final void copy(TrajectoryPoint source)
  {
    timestamp = source.timestamp;
    // Exactly six values are copied into this pose's own array, so the source array must hold at
    // least six.
    System.arraycopy(source.joints, 0, joints, 0, 6);
    output = source.output;
  }

  /** Lets the given transform write its values into the joints of this pose. */
  public final void setTransform(RigidTransform transform)
  {
    transform.writeTo(joints);
  }

  /** Returns a one line String representation of this pose. */
  @Override public final String toString()
  {
    // Space-separated text: the timestamp, six joints and the output.
    return timestamp + " "
      + joints[0] + "  " + joints[1] + "  " + joints[2] + " "
      + joints[3] + "  " + joints[4] + "  " + joints[5] + " " + output;
  }
}
