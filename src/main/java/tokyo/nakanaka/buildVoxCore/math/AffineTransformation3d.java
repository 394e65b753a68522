/*
 * Represents an affine map as a 3 x 4 array in which each row gives one output coordinate from x,
 * y, z plus a constant. ofScale builds one, withOffset recentres one, apply evaluates it and
 * inverse inverts it. Each of these returns a new object and none changes an existing m.
 */
package tokyo.nakanaka.buildVoxCore.math;

/**
 * The map p -> Ap + b, held as the 3 x 4 matrix [A | b].
 */
public class AffineTransformation3d {
    private final double[][] m;

    private AffineTransformation3d(double[][] m) {
        this.m = m;
    }

    public static AffineTransformation3d ofScale(double sx, double sy, double sz) {
        // Example: ofScale(-1, 1, 1) maps (2, 3, 4) to (-2, 3, 4), a reflection through the plane
        // x = 0.
        return new AffineTransformation3d(new double[][]{{sx, 0, 0, 0}, {0, sy, 0, 0}, {0, 0, sz, 0}});
    }

    /**
     * Returns trans applied about the point (x, y, z): p -> trans(p - c) + c.
     */
    public static AffineTransformation3d withOffset(AffineTransformation3d trans, double x, double y, double z) {
        double[] c = {x, y, z};
        double[][] r = new double[3][];
        for(int i = 0; i < 3; i++) {
            double[] row = trans.m[i];
            // Keeps A and sets the constant to b + c - Ac. Example: a scale of -1 on x about x = 5
            // gets constant 0 + 5 + 5 = 10, so 5 maps to 5 and 7 maps to 3.
            r[i] = new double[]{row[0], row[1], row[2], row[3] + c[i] - (row[0] * x + row[1] * y + row[2] * z)};
        }
        return new AffineTransformation3d(r);
    }

    public Vector3d apply(Vector3d p) {
        double[] q = new double[3];
        for(int i = 0; i < 3; i++) {
            q[i] = m[i][0] * p.x() + m[i][1] * p.y() + m[i][2] * p.z() + m[i][3];
        }
        return new Vector3d(q[0], q[1], q[2]);
    }

    /**
     * Returns the inverse map: A^-1 from the cofactors, and -A^-1 b.
     */
    public AffineTransformation3d inverse() {
        double[][] r = new double[3][4];
        for(int i = 0; i < 3; i++) {
            for(int j = 0; j < 3; j++) {
                int j1 = (j + 1) % 3, j2 = (j + 2) % 3, i1 = (i + 1) % 3, i2 = (i + 2) % 3;
                // Stores the signed cofactor of entry (i, j) at (j, i), so r holds the adjugate of
                // A; the cyclic indices supply the signs.
                r[j][i] = m[i1][j1] * m[i2][j2] - m[i1][j2] * m[i2][j1];
            }
        }
        // Expands the determinant along the first row with those cofactors; a zero determinant
        // makes the divisions below produce infinities or NaN.
        double det = m[0][0] * r[0][0] + m[0][1] * r[1][0] + m[0][2] * r[2][0];
        for(int i = 0; i < 3; i++) {
            for(int j = 0; j < 3; j++) {
                r[i][j] /= det;
            }
            // The constant is -A^-1 b, computed after the divisions so that it uses the finished
            // inverse rows.
            r[i][3] = -(r[i][0] * m[0][3] + r[i][1] * m[1][3] + r[i][2] * m[2][3]);
        }
        return new AffineTransformation3d(r);
    }
}
