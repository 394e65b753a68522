package tokyo.nakanaka.buildVoxCore;

import tokyo.nakanaka.buildVoxCore.math.Vector3d;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * The positions a player marked, a fixed number of them (each may be null), and their world.
 */
public class PosData {
    private final World world;
    private final Vector3d[] positions;

    public PosData(World world, Vector3d... positions) {
        this.world = world;
        this.positions = positions.clone();
    }

    public int dataSize() {
        return positions.length;
    }

    public Vector3d getPos(int index) {
        return positions[index];
    }

    public World world() {
        return world;
    }
}
