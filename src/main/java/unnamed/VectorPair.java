/*
 * Holds two three-element vectors as one six-value pair and converts to and from a flat double
 * array, with the first vector in indices 0 to 2 and the second in 3 to 5. copyFrom and apply
 * write into the existing vectors rather than replacing them. Equality and hash both defer to the
 * two vectors, so they agree with each other.
 */
package unnamed;

public final class VectorPair {
    /**
     * Both vectors are created with the pair and the fields are final, so these instances are
     * never null or replaced.
     */
    public final Vector3Data first = new Vector3Data();
    public final Vector3Data second = new Vector3Data();

    // Fills the first vector from values[0..2] and the second from values[3..5].
    public final void setFromArray(double[] values) {
        // Indices 0 to 5 are read; with a four-element array the first vector is filled, then
        // reading values[4] throws after second.values[0] is already set.
        for (int i = 0; i < 3; i++) {
            first.values[i] = values[i];
        }
        for (int i = 0; i < 3; i++) {
            second.values[i] = values[i + 3];
        }
    }

    public final void copyFrom(VectorPair other) {
        first.copyFrom(other.first);
        second.copyFrom(other.second);
    }

    // Copies source into target, then transforms both vectors of target in place.
    public static void apply(Transform transform, VectorPair source, VectorPair target) {
        target.copyFrom(source);
        Transform.transform(transform, target.first, target.first);
        Transform.transform(transform, target.second, target.second);
    }

    public final double[] toArray() {
        double[] values = new double[6];
        for (int i = 0; i < 3; i++) {
            values[i] = first.values[i];
        }
        for (int i = 0; i < 3; i++) {
            values[i + 3] = second.values[i];
        }
        return values;
    }

    @Override
    public final String toString() {
        return first + " " + second;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VectorPair)) {
            return false;
        }
        VectorPair pair = (VectorPair) other;
        return first.equals(pair.first) && second.equals(pair.second);
    }

    @Override
    public final int hashCode() {
        // 217 is 7 times 31; for vector hashes 1 and 2 this gives 218 * 31 + 2 = 6760.
        return (217 + first.hashCode()) * 31 + second.hashCode();
    }
}
