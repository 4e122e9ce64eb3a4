package unnamed;

/**
 * A rotation as an axis and an angle, also kept as the rotation vector rx, ry, rz (the unit axis
 * times the angle in radians).
 */
public final class AxisAngle {
    public double rx;
    public double ry;
    public double rz;
    /**
     * Starts as the z axis, which a zero rotation keeps.
     */
    private final Vector3Data axis = new Vector3Data(0.0, 0.0, 1.0);
    private double angle;

    public AxisAngle() {
    }

    public AxisAngle(UnitQuaternion quaternion) {
        this.fromQuaternion(quaternion);
    }

    public double getAngle() {
        return this.angle;
    }

    public Vector3Data getAxis() {
        return this.axis;
    }

    /** Sets the rotation from a rotation vector; a zero vector keeps the last axis. */
    public void setRotationVector(double rx, double ry, double rz) {
        this.rx = rx;
        this.ry = ry;
        this.rz = rz;
        // The angle is the vector's length, e.g. (0, 0, 1.5) gives 1.5 rad about z.
        this.angle = Math.sqrt(rx * rx + ry * ry + rz * rz);
        if (this.angle > 0.0) {
            this.axis.set(rx / this.angle, ry / this.angle, rz / this.angle);
        }
    }

    /** Sets the rotation from a unit quaternion, with the angle between 0 and pi. */
    public void fromQuaternion(UnitQuaternion q) {
        // q and -q are the same rotation; the one with w >= 0 gives the shorter angle.
        final double sign = q.wComponent < 0.0 ? -1.0 : 1.0;
        final double sine = Math.sqrt(q.xComponent * q.xComponent + q.yComponent * q.yComponent + q.zComponent * q.zComponent);
        // No vector part means the identity: angle 0 with the axis unchanged.
        if (sine == 0.0) {
            this.setRotationVector(0.0, 0.0, 0.0);
            return;
        }
        // With w = cos(a/2) and |xyz| = sin(a/2), atan2 gives a/2, so scale is a / sin(a/2). The
        // sign keeps w non-negative.
        final double scale = sign * 2.0 * Math.atan2(sine, sign * q.wComponent) / sine;
        this.setRotationVector(q.xComponent * scale, q.yComponent * scale, q.zComponent * scale);
    }
}
