/*
 * Models a NamedPose whose six coordinates are x, y and z in metres plus three rotation values in
 * radians. computeCoordinates derives them from the three taught poses in poses, and getValues
 * converts them to millimetres and degrees for display. Every copy method goes through copyOf.
 * Ordering is by name, and equality is NamedPose's, limited to other ReferenceFrames.
 */
package unnamed;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

public class ReferenceFrame extends NamedPose implements Comparable
{
    /**
     * Every constructor makes this three long and fills it through initPoses; computeCoordinates
     * reads indices 0 to 2.
     */
    public Pose[] poses;
    
    public ReferenceFrame() {
        super(ComponentType.REFERENCE_FRAME);
        // Always three poses, each starting as an empty ZeroPose so computeCoordinates can read
        // them without null checks.
        this.poses = new Pose[3];
        this.initPoses();
    }
    
    protected ReferenceFrame(final ComponentType type) {
        super(type);
        this.poses = new Pose[3];
        this.initPoses();
    }
    
    public ReferenceFrame(final long n) {
        super(n, ComponentType.REFERENCE_FRAME);
        this.poses = new Pose[3];
        this.initPoses();
    }
    
    protected ReferenceFrame(final long n, final ComponentType type) {
        super(n, type);
        this.poses = new Pose[3];
        this.initPoses();
    }
    
    public final ReferenceFrame getReferenceFrame() {
        return this.copyOf(false);
    }

    /** The coordinates in millimetres and degrees, as the frames tab shows and edits them. */
    public final double[] getValues() {
        return this.toMillimetersAndDegrees();
    }

    public final void setValues(final double[] values) {
        this.setFromMillimetersAndDegrees(values);
    }
    
    private ReferenceFrame copyOf(final boolean b) {
        // A null copy from NamedPose is passed on as null.
        final ReferenceFrame copy = (ReferenceFrame) super.copy(b);
        if (copy == null) {
            return null;
        }
        // The copy gets its own coordinate array; poses is cloned only as an array, so both frames
        // share the same Pose objects.
        copy.coordinates = this.coordinates.clone();
        copy.poses = this.poses.clone();
        return copy;
    }
    
    @Override
    public final double[] toMillimetersAndDegrees() {
        // Coordinates are held in metres and radians: {0.25, 0, 0, π/2, 0, 0} becomes {250, 0, 0,
        // 90, 0, 0}.
        final double[] array = new double[6];
        for (int i = 0; i < 3; ++i) {
            array[i] = this.coordinates[i] * 1000.0;
        }
        for (int j = 3; j < 6; ++j) {
            array[j] = this.coordinates[j] * 180.0 / 3.141592653589793;
        }
        return array;
    }
    
    @Override
    public final double[] getCoordinates() {
        // A clone, so callers cannot change the stored coordinates through the result.
        return this.coordinates.clone();
    }
    
    // Builds the frame from three taught poses: the second is the origin, the first gives the X axis
    // and the third lies in the XY plane.
    public void computeCoordinates() {
        final RigidTransform firstPoint = new RigidTransform();
        firstPoint.setFromPose(this.poses[0].toArray(Length.Unit.M, Angle.Unit.RAD));
        final RigidTransform originPoint = new RigidTransform();
        originPoint.setFromPose(this.poses[1].toArray(Length.Unit.M, Angle.Unit.RAD));
        final RigidTransform planePoint = new RigidTransform();
        planePoint.setFromPose(this.poses[2].toArray(Length.Unit.M, Angle.Unit.RAD));
        final Vector3Data xAxis = firstPoint.getPosition();
        // xAxis becomes the first point minus the origin, and planeAxis the third point minus the
        // origin.
        Vector3Data.subtract(xAxis, originPoint.position, xAxis);
        final Vector3Data planeAxis = planePoint.getPosition();
        Vector3Data.subtract(planeAxis, originPoint.position, planeAxis);
        // The cross product is perpendicular to both vectors and gives the Z direction. If the
        // three points are collinear its length is 0, and the division below yields NaN.
        final Vector3Data normal = xAxis.cross(planeAxis);
        final double xLength = xAxis.length();
        final Vector3Data xUnit = new Vector3Data(xAxis.values[0] / xLength, xAxis.values[1] / xLength, xAxis.values[2] / xLength);
        final double normalLength = normal.length();
        final Vector3Data zUnit = new Vector3Data(normal.values[0] / normalLength, normal.values[1] / normalLength, normal.values[2] / normalLength);
        // The axes X, Y = Z × X and Z define the rotation. Example: origin (0,0,0), first (1,0,0)
        // and third (0,1,0) give X (1,0,0), Z (0,0,1) and Y (0,1,0), which is the identity.
        final Vector3 rotation = new Transform(xUnit, zUnit.cross(xUnit), zUnit).toVector3();
        // The origin point's position becomes the translation.
        this.coordinates = new double[] { originPoint.getX(), originPoint.getY(), originPoint.getZ(), rotation.getX(), rotation.getY(), rotation.getZ() };
    }
    
    private void initPoses() {
        for (int i = 0; i < this.poses.length; ++i) {
            this.poses[i] = new ZeroPose();
        }
    }
    
    @Override
    public String toString() {
        return this.getName();
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o instanceof ReferenceFrame) {
            return super.equals((ReferenceFrame)o);
        }
        return false;
    }
    
    @Override
    public int compareTo(final Object o) {
        if (o instanceof ReferenceFrame) {
            // Another frame is compared by its toString, which is its name.
            return name.compareTo(o.toString());
        }
        if (o instanceof String) {
            return name.compareTo((String)o);
        }
        // Any other type compares as equal.
        return 0;
    }
    
    @Override
    public final NamedPose copy(final boolean b) {
        return this.copyOf(b);
    }
    
    @Override
    public final NamedPose copy() {
        return this.copyOf(false);
    }
    
    @Override
    public final ProgramItem copyAsItem() {
        return this.copyOf(false);
    }
    
    @Override
    public Object clone() {
        return this.copyOf(false);
    }
}
