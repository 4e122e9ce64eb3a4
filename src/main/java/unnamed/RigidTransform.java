package unnamed;

/**
 * A pose: a translation and a rotation. Its callers name the two parts rotation and translation,
 * orientation and position, or data and value; each pair is the same two objects. A pose array
 * holds x, y, z and the rotation vector rx, ry, rz.
 */
public final class RigidTransform {
    public final Transform rotation = new Transform();
    public final Vector3Data translation = new Vector3Data();
    /**
     * These are aliases, not copies, so writing through orientation or data changes rotation.
     */
    public final Transform orientation = this.rotation;
    public final Vector3Data position = this.translation;
    public final Transform data = this.rotation;
    public final Vector3Data value = this.translation;

    public RigidTransform() {
    }

    public RigidTransform(RigidTransform other) {
        this.set(other);
    }

    public static RigidTransform fromPose(double[] pose) {
        RigidTransform transform = new RigidTransform();
        transform.setFromPose(pose);
        return transform;
    }

    public static RigidTransform of(double[] pose) {
        return fromPose(pose);
    }

    public static RigidTransform fromJoints(double[] pose) {
        return fromPose(pose);
    }

    public void setFromPose(double[] pose) {
        // The array needs at least six entries, or an ArrayIndexOutOfBoundsException is thrown.
        this.translation.set(pose[0], pose[1], pose[2]);
        this.rotation.setAngles(pose[3], pose[4], pose[5]);
    }

    public void setJoints(double[] pose) {
        this.setFromPose(pose);
    }

    /** Writes x, y, z and the rotation vector into the first six slots of the array. */
    public void writeTo(double[] pose) {
        // pose needs at least six slots; any slots after the sixth are left unchanged.
        System.arraycopy(this.translation.values, 0, pose, 0, 3);
        Vector3 angles = this.rotation.toVector3();
        pose[3] = angles.getX();
        pose[4] = angles.getY();
        pose[5] = angles.getZ();
    }

    public void writePose(double[] pose) {
        this.writeTo(pose);
    }

    public Vector3Data getPosition() {
        return this.translation;
    }

    public double getX() {
        return this.translation.values[0];
    }

    public double getY() {
        return this.translation.values[1];
    }

    public double getZ() {
        return this.translation.values[2];
    }

    public void setTranslation(double x, double y, double z) {
        this.translation.set(x, y, z);
    }

    public void set(RigidTransform other) {
        this.rotation.copyFrom(other.rotation);
        this.translation.copyFrom(other.translation);
    }

    /** Back to the identity: no rotation, no translation. */
    public void reset() {
        // The matrix is reset in place, so the aliasing fields still share it.
        this.rotation.matrix.setIdentity();
        this.translation.set(0.0, 0.0, 0.0);
    }

    /** The inverse pose: the rotation transposed, the translation -R^T t. */
    public void invert() {
        // The transpose must come first so the translation is turned by R^T. For example, R =
        // identity and t = (1, 2, 3) gives (-1, -2, -3).
        this.rotation.matrix.transpose();
        Matrix3.transform(this.rotation.matrix, this.translation, this.translation);
        this.translation.set(-this.translation.values[0], -this.translation.values[1], -this.translation.values[2]);
    }

    public Transform toTransform() {
        return new Transform(this.rotation);
    }

    /** result = a * b: b expressed in a's frame. Any operands may be the same pose. */
    public static void multiply(RigidTransform a, RigidTransform b, RigidTransform result) {
        // The translation R_a t_b + t_a is built in a temporary before result is written, so
        // result may be a or b for that part. For example, an identity rotation with t_a = (1, 0,
        // 0) and t_b = (0, 2, 0) gives (1, 2, 0).
        Vector3Data moved = new Vector3Data();
        Matrix3.transform(a.rotation.matrix, b.translation, moved);
        Vector3Data.applyOffset(moved, a.translation, moved);
        Transform.multiply(a.rotation, b.rotation, result.rotation);
        result.translation.copyFrom(moved);
    }

    /** result = a * b, as multiply: a pose combined with one given in its frame. */
    public static void combine(RigidTransform a, RigidTransform b, RigidTransform result) {
        multiply(a, b, result);
    }

    /** result = a * b, as multiply: a relative pose composed onto a base pose. */
    public static void compose(RigidTransform a, RigidTransform b, RigidTransform result) {
        multiply(a, b, result);
    }

    /** result = pose * correction, as multiply: a correction's weights applied to a pose. */
    public static void blend(RigidTransform pose, RigidTransform correction, RigidTransform result) {
        multiply(pose, correction, result);
    }

    /** result = a^-1 * b: b expressed in a's frame, so that compose(a, result) gives b again. */
    public static void relative(RigidTransform a, RigidTransform b, RigidTransform result) {
        // A copy is inverted so that a itself is left unchanged.
        RigidTransform inverse = new RigidTransform(a);
        inverse.invert();
        multiply(inverse, b, result);
    }

    /** The correction that takes pose to target, as relative: blend(pose, result) gives target. */
    public static void compute(RigidTransform pose, RigidTransform target, RigidTransform result) {
        relative(pose, target, result);
    }

    /** A copy of this pose, for keeping a result that this one will be overwritten after. */
    public RigidTransform getResult() {
        return new RigidTransform(this);
    }

    public void copyFrom(RigidTransform other) {
        this.set(other);
    }

    public void copyFrom(double[] pose) {
        this.setFromPose(pose);
    }

    public void setPose(double[] pose) {
        this.setFromPose(pose);
    }

    public void setTarget(double[] pose) {
        this.setFromPose(pose);
    }

    public void setPosition(double x, double y, double z) {
        this.setTranslation(x, y, z);
    }

    /** Rebuilds the rotation from its rotation vector, so that it is an exact rotation again. */
    public void normalize() {
        Vector3 angles = this.rotation.toVector3();
        this.rotation.setAngles(angles.getX(), angles.getY(), angles.getZ());
    }

    @Override
    public String toString() {
        // The output is six numbers separated by single spaces, in the order writeTo uses.
        double[] pose = new double[6];
        this.writeTo(pose);
        return pose[0] + " " + pose[1] + " " + pose[2] + " " + pose[3] + " " + pose[4] + " " + pose[5];
    }
}
