package unnamed;

/**
 * Three-component vector over a Vector3Data, with x, y and z stored in slots 0 to 2.
 */
public final class Vector3 {
	private final Vector3Data vector;

	public Vector3() {
		this.vector = new Vector3Data();
	}

	public final void set(final double x, final double y,
			final double z) {
		this.vector.values[0] = x;
		this.vector.values[1] = y;
		this.vector.values[2] = z;
	}

	public final double getX() {
		return this.vector.values[0];
	}

	public final double getY() {
		return this.vector.values[1];
	}

	public final double getZ() {
		return this.vector.values[2];
	}

	public final double x() {
		return getX();
	}

	public final double y() {
		return getY();
	}

	public final double z() {
		return getZ();
	}

	public final double length() {
		return Math.sqrt(
				this.vector.values[0] * this.vector.values[0]
						+ this.vector.values[1] * this.vector.values[1]
						+ this.vector.values[2] * this.vector.values[2]);
	}

	/** Multiplies every component by the factor. */
	public final void scale(final double factor) {
		this.set(getX() * factor, getY() * factor, getZ() * factor);
	}

	public final void setLength(final double length) {
		this.vector.setLength(length);
	}

	/** Scales the vector to length 1; a zero vector stays zero. */
	public final void normalize() {
		this.vector.setLength(1.0);
	}

	/** out = a + b; out may be a or b. */
	public static void add(final Vector3 a, final Vector3 b, final Vector3 out) {
		Vector3Data.applyOffset(a.vector, b.vector, out.vector);
	}

	@Override
	public final String toString() {
		return this.vector.values[0] + " " + this.vector.values[1]
				+ " " + this.vector.values[2];
	}

	/**
	 * Components are compared within 0.001, so hashCode is a constant that equal vectors share.
	 */
	@Override
	public final boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof Vector3)) {
			return false;
		}
		final Vector3 v = (Vector3) obj;
		return PluginUtils.approxEquals(
				this.vector.values[0], v.vector.values[0],
				0.001)
				&& PluginUtils.approxEquals(this.vector.values[1],
						v.vector.values[1], 0.001)
				&& PluginUtils.approxEquals(this.vector.values[2],
						v.vector.values[2], 0.001);
	}

	@Override
	public final int hashCode() {
		return 7;
	}
}
