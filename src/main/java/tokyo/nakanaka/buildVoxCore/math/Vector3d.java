/*
 * Immutable 3D vector arithmetic: each operation returns a new record and leaves both operands
 * unchanged.
 */
package tokyo.nakanaka.buildVoxCore.math;

/**
 * A point or a direction in the world, in block coordinates.
 */
public record Vector3d(double x, double y, double z) {
    public Vector3d add(Vector3d v) {
        return new Vector3d(x + v.x, y + v.y, z + v.z);
    }

    public Vector3d subtract(Vector3d v) {
        return new Vector3d(x - v.x, y - v.y, z - v.z);
    }

    public Vector3d scalarMultiply(double k) {
        return new Vector3d(k * x, k * y, k * z);
    }

    public double dotProduct(Vector3d v) {
        return x * v.x + y * v.y + z * v.z;
    }

    public Vector3d crossProduct(Vector3d v) {
        // Right-handed cross product; for example (1, 0, 0) x (0, 1, 0) = (0, 0, 1).
        return new Vector3d(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }

    public double length() {
        // Euclidean norm; (3, 4, 0) gives 5.
        return Math.sqrt(dotProduct(this));
    }
}
