package tokyo.nakanaka.buildVoxCore.math;

/**
 * A line segment, as drawn in the particle outline.
 */
public record Line3d(Vector3d start, Vector3d end) {
}
