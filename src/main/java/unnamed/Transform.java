package unnamed;

/**
 * A transform describes a single absolute orientation.
 * It can be converted to and from several orientation representations.
 */
public final class Transform {

    /**
     * Orientation helpers handle converting vectors and euler angles
     * to and from matrix orientations.
     */
    public final OrientationHelper orientation = new OrientationHelper();

    /**
     * The internal matrix representation.
     */
    public final Matrix3 matrix = new Matrix3();

    /**
     * Buffers for different orientation representations. These are refilled
     * each time the matching getter is called, thus values fetched from a prior buffer ought
     * to be considered invalid.
     */
    private final Quaternion quaternion = new Quaternion();
    private final Vector3 vector3 = new Vector3();
    private final EulerAngles eulerAngles = new EulerAngles();

    /**
     * Construct an orientation initialized to the identity/home position.
     */
    public Transform() {
        matrix.setIdentity();
    }

    /**
     * Construct an orientation as a direct copy from another orientation.
     * @param other to copy from
     */
    public Transform(Transform other) {
        copyFrom(other);
    }

    /**
     * Construct an orientation from unit vectors representing three basis elements in a transformation matrix.
     * Any combinations of values not representing a valid rotation matrix may result in undefined behavior in future method calls.
     * @param v1 of the transformation matrix
     * @param v2 of the transformation matrix
     * @param v3 of the transformation matrix
     */
    public Transform(Vector3Data v1, Vector3Data v2, Vector3Data v3) {
        // Each input vector fills a column, so v1 is where the x basis axis maps to.
        matrix.elements[0][0] = v1.values[0];
        matrix.elements[0][1] = v2.values[0];
        matrix.elements[0][2] = v3.values[0];

        matrix.elements[1][0] = v1.values[1];
        matrix.elements[1][1] = v2.values[1];
        matrix.elements[1][2] = v3.values[1];

        matrix.elements[2][0] = v1.values[2];
        matrix.elements[2][1] = v2.values[2];
        matrix.elements[2][2] = v3.values[2];
    }

    /**
     * Get a vector orientation that represents this orientation's matrix.
     * @return vector orientation: the returned value is not guaranteed against future changes
     */
    public final Vector3 toVector3() {
        // Fills the shared vector3 buffer; a later call to this or scale() overwrites what was
        // returned.
        orientation.matrixToVector(matrix, vector3); //Sets the vector = matrix
        return vector3;
    }

    /**
     * Get a quaternion rotation that represents this orientation's matrix.
     * @return quaternion: the returned value is not guaranteed against future changes
     */
    public final Quaternion toQuaternion() {
        // Fills the shared quaternion buffer; callers must copy it if they need it to outlive the
        // next call.
        OrientationHelper.matrixToQuaternion(matrix, quaternion); //Sets quaternion = matrix.
        return quaternion;
    }

    /**
     * Get an euler rotation that represents this orientation's matrix.
     * Note that only one possible interpreted form will be returned; other combinations of rotations may exist.
     * @return euler: the returned value is not guaranteed against future changes
     */
    public final EulerAngles toEulerAngles() {
        Matrix3 m = this.matrix;

	    double xAxis;
	    // Checking exact equality against 1 and -1 means only exact poles take the locked
	    // branches; values a hair off fall through to the general case.
	    double yAxis;
	    // Element (2,0) is -sin of the middle angle, so asin recovers it in [-pi/2, pi/2].
	    double zAxis = -Math.asin(m.get(2, 0));

	    // At the poles two of the angles are coupled and cannot be separated, so one of them is
	    // pinned to 0 and the other absorbs the whole rotation.
	    if (m.get(2, 0) == 1) { //North pole lock.
		    xAxis = 0.0;
		    yAxis = Math.atan2(-m.get(0,1), -m.get(0,2));
	    } else if (m.get(2, 0) == -1) { //South pole lock
		    xAxis = 0.0;
		    yAxis = Math.atan2(m.get(0,1), m.get(0,2));
	    } else { //No lock; return conventional values.
		    xAxis = Math.atan2(m.get(1,0), m.get(0,0));
		    yAxis = Math.atan2(m.get(2,1), m.get(2,2));
	    }

	    // The angles are stored in y, z, x order, which differs from the local variable order.
	    eulerAngles.set(yAxis, zAxis, xAxis);
	    return eulerAngles;
    }

    /**
     * Copy another transform's values into this one.
     * @param other to copy
     */
    public final void copyFrom(Transform other) {
        matrix.copyFrom(other.matrix);
    }

    /**
     * Set this transform to be equal in value to some quaternion rotation.
     * @param q to replace the contents of this matrix with.
     * @throws java.lang.NullPointerException if q is null.
     */
    public final void setFromQuaternion(Quaternion q) {
        //Like every other set command, this simply changes the properties of the underlying matrix.
        double x = q.x;
        double y = q.y;
        double z = q.z;
        double w = q.w;

        matrix.set(
                1.0 - 2.0 * (y * y + z * z),  2.0 * (x * y - z * w),        2.0 * (x * z + y * w),
                2.0 * (x * y + z * w),        1.0 - 2.0 * (x * x + z * z),  2.0 * (y * z - x * w),
                2.0 * (x * z - y * w),        2.0 * (y * z + x * w),        1.0 - 2.0 * (x * x + y * y)
        );

    }

    /**
     * Set this transform from a set of euler angles.
     * @param xAngle first euler angle
     * @param yAngle second euler angle
     * @param zAngle third euler angle
     */
    public final void setEuler(double xAngle, double yAngle, double zAngle) {
        orientation.axisToMatrix(xAngle, yAngle, zAngle, matrix);
    }

    /**
     * Set this transform from a rotation vector, whose length is the angle in radians.
     */
    public final void setAngles(double rx, double ry, double rz) {
        orientation.axisToMatrix(rx, ry, rz, matrix);
    }

    /** The same as setAngles: a rotation vector. */
    public final void set(double rx, double ry, double rz) {
        setAngles(rx, ry, rz);
    }

    /** The same as copyFrom. */
    public final void set(Transform other) {
        copyFrom(other);
    }

    /**
     * Rotate a Vector3 by an orientation: out = t * in. In and out may be the same vector.
     */
    public static void scale(Transform t, Vector3 in, Vector3 out) {
        Vector3Data rotated = new Vector3Data(in.getX(), in.getY(), in.getZ());
        Matrix3.transform(t.matrix, rotated, rotated);
        out.set(rotated.values[0], rotated.values[1], rotated.values[2]);
    }

    /**
     * Set this transform from a set of yaw-pitch-roll angles.
     * @param roll used to rotate about the x axis, radians
     * @param pitch used to rotate about the y axis, radians
     * @param yaw used to rotate about the z axis, radians
     */
    public final void setRpy(double roll, double pitch, double yaw) {
        OrientationHelper helper = this.orientation;
        helper.euler.set(roll, pitch, yaw);

        EulerAngles angles = helper.euler;
        double angle1 = angles.roll;
        double angle2 = angles.pitch;
        double angle3 = angles.yaw;

        double cos3 = Math.cos(angle3);
        double sin3 = Math.sin(angle3);

        double cos2 = Math.cos(angle2);
        double sin2 = Math.sin(angle2);

        double cos1 = Math.cos(angle1);
        double sin1 = Math.sin(angle1);

        // This is Rz(yaw) * Ry(pitch) * Rx(roll), so roll is applied first and yaw last. Element
        // (2,0) is -sin(pitch).
        this.matrix.set(cos3*cos2,
                cos3*sin2*sin1 - sin3*cos1,
                cos3*sin2*cos1 + sin3*sin1,
                sin3*cos2,
                sin3*sin2*sin1 + cos3*cos1,
                sin3*sin2*cos1 - cos3*sin1,
                -sin2,
                cos2*sin1,
                cos2*cos1);
    }

    /**
     * Multiply this orientation's matrix by a given vector representation.
     * @param t orientation that contains the transformation matrix to multiply by
     * @param in is the vector to convert
     * @param out to store the converted vector
     */
    public static void transform(Transform t, Vector3Data in, Vector3Data out) {
        // Matrix3.transform reads the input before it writes, so in and out may be the same
        // vector.
        Matrix3.transform(t.matrix, in, out);
    }

    /**
     * Multiply a given first orientation by another orientation.
     * This undergoes the regular rules of matrix multiplication where b * a != a * b.
     * All operands may be the same orientation.
     *
     * @param a to multiply. This is the first operand; think of this as the parent frame.
     * @param b to multiple. This is the second operand; think of this as the child frame.
     * @param c to store the multiplication result in. Should any operands be, also passed in as this, they will not be altered in effect.
     */
    public static void multiply(Transform a, Transform b, Transform c) {
        // Matrix3.multiply caches every operand element before it writes, which is why c may alias
        // a or b.
        Matrix3.multiply(a.matrix, b.matrix, c.matrix);
    }

    /**
     * Scratch matrix for temporary storage.
     */
    public final Matrix3 scratchMatrix = new Matrix3();
    /*
	 * Scratch vector for temporary storage.
	 */
    public final Vector3 scratchVector = new Vector3();

    /***
     * Scale the rotation matrix proportional to its current swing from identity.
     * Note that this treats the transformation as a *single* axisAngle,
     * rather than separately affecting various components.
     * Composite rotations ought to be considered as single rotations because scaling
     * euler rotations is an ambiguous operation.
     *
     * @param traslationProportion Defines the scaling of the matrix with respect to identity.
     *                      Values of 1 will keep the orientation unchanged; values of 0 will
     *                      reset it to identity, while values of 0.5 move the orientation 50% closer to identity.
     */
    public final void scale(double traslationProportion) {
        // This goes through the rotation vector, whose length is the angle, so scaling it scales
        // the angle about a fixed axis. With 0.5, a 90 degree turn becomes 45 degrees.
        orientation.matrixToVector(matrix, vector3);
        vector3.scale(traslationProportion);
        OrientationHelper.vectorToMatrix(vector3, matrix);
    }

    /**
     * Get a string representation of this orientation for debugging.
     * @return a string of the orientation's *matrix*.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                builder.append(matrix.elements[row][col]);
                builder.append(" ");
            }
            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * Checks to see that the value represented by this orientation, regardless of its backing matrix mirrors another's.
     *
     * @param other object to check against.
     * @return true if and only if the other object is an orientation that equals this one to within a certain accuracy.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;

        if (!(other instanceof Transform))
            return false;

        Transform otherTransform = (Transform) other;
        // The comparison is tolerance-based and delegates to Matrix3.equals.
        return this.matrix.equals(otherTransform.matrix);
    }

    @Override
    public final int hashCode() {
        return matrix.hashCode();
    }

}
