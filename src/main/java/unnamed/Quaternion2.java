package unnamed;

/**
 * Rotation quaternion with a w component; the default constructor gives the identity rotation.
 */
public final class Quaternion2 {
  public double xComponent;
  public double yComponent;
  public double zComponent;
  public double wComponent;

  public Quaternion2() {
    this.xComponent = 0.0;
    this.yComponent = 0.0;
    this.zComponent = 0.0;
    this.wComponent = 1.0;
  }

  public Quaternion2(Vector33 direction, double angle) {
    this.set(direction, angle);
  }

  /** Sets the quaternion components from the direction and angle. */
  public Quaternion2 set(Vector33 mat, double position) {
    double cos = Math.sin(position / 2.0);
    this.wComponent = Math.cos(position / 2.0);
    this.xComponent = mat.values[0] * cos;
    this.yComponent = mat.values[1] * cos;
    this.zComponent = mat.values[2] * cos;
    return this;
  }

  /** Normalizes the quaternion by dividing each component by the magnitude. */
  public Quaternion2 normalize() {
    double m =
        Math.sqrt(
            this.xComponent * this.xComponent
                + this.yComponent * this.yComponent
                + this.zComponent * this.zComponent
                + this.wComponent * this.wComponent);
    // An exact unit length is left alone. A zero-length quaternion would divide by zero and give
    // NaN components.
    if (m != 1.0) {
      this.wComponent /= m;
      this.xComponent /= m;
      this.yComponent /= m;
      this.zComponent /= m;
    }
    return this;
  }
}
