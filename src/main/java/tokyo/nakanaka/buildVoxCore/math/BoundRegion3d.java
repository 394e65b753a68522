package tokyo.nakanaka.buildVoxCore.math;

/**
 * A region with an axis-aligned box that holds it.
 */
public record BoundRegion3d(Region3d region, Cuboid bound) implements Region3d {
    @Override
    public boolean contains(Vector3d pos) {
        return region.contains(pos);
    }
}
