/*
 * Holds a rotation as four quaternion components, the identity by default. It can be set from an
 * axis and an angle using half-angle sines and cosines, or rescaled to length 1.
 */
package unnamed;

public final class UnitQuaternion {
  public double xComponent;
  public double yComponent;
  public double zComponent;
  public double wComponent;

  public UnitQuaternion() {
    this.xComponent = 0.0;
    this.yComponent = 0.0;
    this.zComponent = 0.0;
    this.wComponent = 1.0;
  }

  public UnitQuaternion(Vector3Data direction, double angle) {
    this.set(direction, angle);
  }

  /** Sets the quaternion components from the direction and angle. */
  public UnitQuaternion set(Vector3Data direction, double angle) {
    // The result is unit length only if direction is. For example, axis (0,0,1) at π gives w = 0
    // and z = 1, while (0,0,2) gives z = 2.
    double sinHalfAngle = Math.sin(angle / 2.0);
    this.wComponent = Math.cos(angle / 2.0);
    this.xComponent = direction.values[0] * sinHalfAngle;
    this.yComponent = direction.values[1] * sinHalfAngle;
    this.zComponent = direction.values[2] * sinHalfAngle;
    return this;
  }

  /** Normalizes the quaternion by dividing each component by the magnitude. */
  public UnitQuaternion normalize() {
    double m =
        Math.sqrt(
            this.xComponent * this.xComponent
                + this.yComponent * this.yComponent
                + this.zComponent * this.zComponent
                + this.wComponent * this.wComponent);
    // Exact length 1 skips the division. All-zero components give 0/0, so every component becomes
    // NaN.
    if (m != 1.0) {
      this.wComponent /= m;
      this.xComponent /= m;
      this.yComponent /= m;
      this.zComponent /= m;
    }
    return this;
  }
}
