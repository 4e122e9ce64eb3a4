/*
 * A mutable three-component vector of doubles kept in one fixed array, with in-place set, copy and
 * rescale, a cross product that returns a new vector, static add and subtract that write into a
 * caller-given output, and a per-component tolerance comparison. The static helpers compute all
 * three results before calling set, which is why the output may alias an input.
 */
package unnamed;

public final class Vector3Data
{
    /**
     * Always three elements; the reference is final but the array is public, so callers may write
     * components directly.
     */
    public final double[] values;
    
    public Vector3Data() {
        this.values = new double[3];
        this.values[0] = 0.0;
        this.values[1] = 0.0;
        this.values[2] = 0.0;
    }
    
    public Vector3Data(final double x, final double y, final double z) {
        this.values = new double[3];
        this.values[0] = x;
        this.values[1] = y;
        this.values[2] = z;
    }
    
    public final void set(final double x, final double y, final double z) {
        this.values[0] = x;
        this.values[1] = y;
        this.values[2] = z;
    }

    public final void copyFrom(final Vector3Data other) {
        // Copies exactly three components; copying a vector onto itself leaves it unchanged.
        System.arraycopy(other.values, 0, this.values, 0, 3);
    }

    public final double length() {
        // Euclidean norm, for example (3, 4, 0) gives 5.
        return Math.sqrt(this.values[0] * this.values[0] + this.values[1] * this.values[1] + this.values[2] * this.values[2]);
    }

    /** Scales the vector to the given length; a zero vector stays zero. */
    public final void setLength(final double length) {
        final double current = this.length();
        if (current != 0.0) {
            // Each component is multiplied by length / current, so (3, 4, 0) set to length 10
            // becomes (6, 8, 0); a negative length also reverses the direction.
            this.set(this.values[0] * length / current, this.values[1] * length / current, this.values[2] * length / current);
        }
    }

    public final Vector3Data cross(final Vector3Data other) {
        final double[] a = this.values;
        final double[] b = other.values;
        // Right-handed: (1, 0, 0) crossed with (0, 1, 0) gives (0, 0, 1); neither operand is
        // changed.
        return new Vector3Data(a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]);
    }

    /** out = a - b; out may be a or b. */
    public static void subtract(final Vector3Data a, final Vector3Data b, final Vector3Data out) {
        out.set(a.values[0] - b.values[0], a.values[1] - b.values[1], a.values[2] - b.values[2]);
    }

    /** out = a + b; out may be a or b. */
    public static void applyOffset(final Vector3Data a, final Vector3Data b, final Vector3Data out) {
        out.set(a.values[0] + b.values[0], a.values[1] + b.values[1], a.values[2] + b.values[2]);
    }

    /** Equal components within 0.001, as Vector3 compares. */
    public final boolean isEqualTo(final Object obj) {
        if (!(obj instanceof Vector3Data)) {
            return false;
        }
        final double[] other = ((Vector3Data) obj).values;
        // Named isEqualTo rather than overriding equals, so equals and hashCode keep identity
        // semantics.
        return PluginUtils.approxEquals(this.values[0], other[0], 0.001) && PluginUtils.approxEquals(this.values[1], other[1], 0.001)
                && PluginUtils.approxEquals(this.values[2], other[2], 0.001);
    }

    public final String toString() {
        // Space-separated Double.toString values, for example "1.0 2.0 3.0".
        return this.values[0] + " " + this.values[1] + " " + this.values[2];
    }
}
