package tokyo.nakanaka.buildVoxCore.math;

/**
 * The position of a block: block (x, y, z) is the unit cube from (x, y, z) to (x+1, y+1, z+1).
 */
public record Vector3i(int x, int y, int z) {
    public Vector3d center() {
        return new Vector3d(x + 0.5, y + 0.5, z + 0.5);
    }
}
