package unnamed;

/**
 * A 3x3 mathematical matrix class to speed up matrix manipulation methods and so on.
 *
 */
public final class Matrix3 {

    /**
     * Row, column based matrix.
     * Earliest index is 0.
     */
    final double[][] elements = new double[3][3];

    /**
     * Construct a new identity matrix.
     */
    public Matrix3() {
        setIdentity();
    }

    /**
     * @param r the row at 0
     * @param c the column at 0
     * @return the element at the given row, column pair
     */
    public final double get(int r, int c) {
        return elements[r][c];
    }

    /**
     * Set this matrix from the elements given in row-major format.
     *
     * @param a the element at 0, 0
     * @param b the element at 0, 1
     * @param c the element at 0, 2
     * @param d the element at 1, 0
     * @param e the element at 1, 1
     * @param f the element at 1, 2
     * @param g the element at 2, 0
     * @param h the element at 2, 1
     * @param i the element at 2, 2
     */
    public final void set(double a, double b, double c,
                          double d, double e, double f,
                          double g, double h, double i) {
        elements[0][0] = a;
        elements[0][1] = b;
        elements[0][2] = c;

        elements[1][0] = d;
        elements[1][1] = e;
        elements[1][2] = f;

        elements[2][0] = g;
        elements[2][1] = h;
        elements[2][2] = i;
    }

    /**
     * Change a single element of a matrix.
     * @param r row to set at; index starts at 0
     * @param c column to set at; index starts at 0
     * @param v value to apply
     */
    public final void set(int r, int c, double v) {
        elements[r][c] = v;
    }

    /**
     * Convert this matrix back into an identity matrix.
     */
    public final void setIdentity() {
        set(1,0,0,
                0,1,0,
                0,0,1);
    }

    /**
     * Copy contents of another matrix to this one.
     * @param other to copy values from. Must be a 3x3 matrix.
     */
    public final void copyFrom(Matrix3 other) {
        for (int row = 0; row < other.elements.length; ++row) {
            // The row count is reused as the column count, which holds because both matrices are
            // 3x3.
            System.arraycopy(other.elements[row], 0, this.elements[row], 0, other.elements.length);
        }
    }

    /**
     * Multiply the matrix representation of the transformation by a vector.
     * @param m matrix multiplying by
     * @param in to transform
     * @param out to store the result in. May be the same as the input vector.
     */
    public static void transform(Matrix3 m, Vector3Data in, Vector3Data out) {
        double x = in.values[0];
        double y = in.values[1];
        double z = in.values[2];

        // x, y and z are all read before out is written, so out may be in.
        double r0 = (m.elements[0][0]*x) + (m.elements[0][1]*y) + (m.elements[0][2]*z);
        out.values[0] = r0;

        double r1 = (m.elements[1][0]*x) + (m.elements[1][1]*y) + (m.elements[1][2]*z);
        out.values[1] = r1;

        double r2 = (m.elements[2][0]*x) + (m.elements[2][1]*y) + (m.elements[2][2]*z);
        out.values[2] = r2;
    }

    /**
     * Multiply two matrices together.
     * @param a to multiply first, b to multiple second
     * @param b to multiply second, a to multiple first
     * @param c to store the result in. May be the same as either operand.
     */
    public static void multiply(Matrix3 a, Matrix3 b, Matrix3 c) {
        // All nine elements of each operand are cached before c is touched, because writing c
        // first would corrupt an aliased a or b.
        double a00 = a.elements[0][0]; double a01 = a.elements[0][1]; double a02 = a.elements[0][2];
        double a10 = a.elements[1][0]; double a11 = a.elements[1][1]; double a12 = a.elements[1][2];
        double a20 = a.elements[2][0]; double a21 = a.elements[2][1]; double a22 = a.elements[2][2];

        double b00 = b.elements[0][0]; double b01 = b.elements[0][1]; double b02 = b.elements[0][2];
        double b10 = b.elements[1][0]; double b11 = b.elements[1][1]; double b12 = b.elements[1][2];
        double b20 = b.elements[2][0]; double b21 = b.elements[2][1]; double b22 = b.elements[2][2];

        //Row 0
        c.set(0, 0, (a00 * b00) + (a01 * b10) + (a02 * b20));
        c.set(0, 1, (a00 * b01) + (a01 * b11) + (a02 * b21));
        c.set(0, 2, (a00 * b02) + (a01 * b12) + (a02 * b22));
        //Row1
        c.set(1, 0, (a10 * b00) + (a11 * b10) + (a12 * b20));
        c.set(1, 1, (a10 * b01) + (a11 * b11) + (a12 * b21));
        c.set(1, 2, (a10 * b02) + (a11 * b12) + (a12 * b22));
        //Row2
        c.set(2, 0, (a20 * b00) + (a21 * b10) + (a22 * b20));
        c.set(2, 1, (a20 * b01) + (a21 * b11) + (a22 * b21));
        c.set(2, 2, (a20 * b02) + (a21 * b12) + (a22 * b22));
    }

    /**
     * Apply a matrix transposition to this matrix.
     */
    public final void transpose() {
        // Only the off-diagonal pairs are swapped; the diagonal stays in place.
        double temp; //Temporary swapping buffer.

        //Swap rows 0,1 and columns 0,1.
        temp = elements[0][1];
        elements[0][1] = elements[1][0];
        elements[1][0] = temp;

        temp = elements[0][2];
        elements[0][2] = elements[2][0];
        elements[2][0] = temp;

        temp = elements[1][2];
        elements[1][2] = elements[2][1];
        elements[2][1] = temp;
    }

    /**
     * Write out the string representation of this matrix.
     * @return String representation of the values of the 3x3 matrix.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                builder.append(elements[row][col]);
                builder.append(" ");
            }
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Check that the matrices are equal. Every number within the matrix must be equal to within 0.001.
     *
     * @param other object to check against.
     * @return true if this object is the same as the obj argument.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof Matrix3))
            return false;

        Matrix3 otherMatrix = (Matrix3) other;
        double[][] e1 = this.elements;
        double[][] e2 = otherMatrix.elements;
        // Each element may differ by up to 0.001 and still count as equal.
        double epsilon = 1e-3;
        for (int i = 0; i < e1.length; ++i) {
            for (int j = 0; j < e1[i].length; ++j) {
                if (!PluginUtils.approxEquals(e1[i][j], e2[i][j], epsilon))
                    return false;
            }
        }

        return true;
    }

    /**
     * @return the hash code for this object.
     */
    @Override
    public final int hashCode() {
        // equals allows each element a tolerance, so equal matrices can differ in every element:
        // only a constant gives them the same hash code.
        return 7;
    }
}
