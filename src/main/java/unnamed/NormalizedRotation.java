package unnamed;

/**
 * Takes the product of a filter window's quaternion matrices and gives the matrix of its
 * quaternion scaled back to unit length, so rounding does not build up in the running product.
 */
public final class NormalizedRotation {
    public final Matrix result;

    public NormalizedRotation(Matrix product) {
        final double w = product.get(0, 0);
        final double x = product.get(1, 0);
        final double y = product.get(2, 0);
        final double z = product.get(3, 0);
        // Example: 2, 0, 0, 0 has length 2 and becomes 1, 0, 0, 0. A product of all zeros gives
        // NaN entries.
        final double length = Math.sqrt(w * w + x * x + y * y + z * z);
        final Matrix quaternion = new Matrix(new double[] { w / length, x / length, y / length, z / length });
        this.result = quaternion.toTransform(quaternion.rotationMatrix());
    }
}
