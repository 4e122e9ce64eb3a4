package unnamed;

/**
 * A matrix of doubles. The pose filter keeps rotations as the 4x4 matrices of their quaternions:
 * the product of two such matrices is the matrix of the quaternions' product, and its first
 * column holds that quaternion as W, X, Y, Z.
 */
public final class Matrix {
    private final double[][] values;

    /** A matrix holding a copy of the given rows. */
    public Matrix(double[][] rows) {
        // Each row is cloned, so later changes to the caller's arrays do not reach this matrix.
        this.values = new double[rows.length][];
        for (int i = 0; i < rows.length; ++i) {
            this.values[i] = rows[i].clone();
        }
    }

    /** A one-column matrix of the given values, e.g. a quaternion as W, X, Y, Z. */
    public Matrix(double[] column) {
        this.values = new double[column.length][1];
        for (int i = 0; i < column.length; ++i) {
            this.values[i][0] = column[i];
        }
    }

    public double get(int row, int column) {
        return this.values[row][column];
    }

    /** this * other, as a new matrix. */
    public Matrix multiply(Matrix other) {
        // The column count of this must equal the row count of other, and other needs at least one
        // row. Example: 4x4 times 4x1 gives 4x1.
        final double[][] product = new double[this.values.length][other.values[0].length];
        for (int i = 0; i < product.length; ++i) {
            for (int j = 0; j < product[i].length; ++j) {
                for (int k = 0; k < other.values.length; ++k) {
                    product[i][j] += this.values[i][k] * other.values[k][j];
                }
            }
        }
        return new Matrix(product);
    }

    /**
     * this * other^-1, as a new matrix, for an orthogonal other (the matrix of a unit quaternion),
     * whose inverse is its transpose.
     */
    public Matrix multiplyInverse(Matrix other) {
        // Element (i, j) moves to (j, i). Example: a 4x4 other gives a 4x4 transpose.
        final double[][] transposed = new double[other.values[0].length][other.values.length];
        for (int i = 0; i < other.values.length; ++i) {
            for (int j = 0; j < other.values[i].length; ++j) {
                transposed[j][i] = other.values[i][j];
            }
        }
        return this.multiply(new Matrix(transposed));
    }

    /**
     * The rows of the 4x4 matrix of the quaternion in this column (W, X, Y, Z): multiplying a
     * quaternion by it on the left multiplies the quaternions.
     */
    public double[][] rotationMatrix() {
        // This needs at least four rows, and only column 0 is read.
        final double w = this.values[0][0];
        final double x = this.values[1][0];
        final double y = this.values[2][0];
        final double z = this.values[3][0];
        // Example: the quaternion 1, 0, 0, 0 gives the identity matrix, the rotation that changes
        // nothing.
        return new double[][] {
                { w, -x, -y, -z },
                { x, w, -z, y },
                { y, z, w, -x },
                { z, -y, x, w } };
    }

    /** The matrix of the given rows, as rotationMatrix gives them. */
    public Matrix toTransform(Object rows) {
        // Throws ClassCastException unless rows is a double[][].
        return new Matrix((double[][]) rows);
    }
}
