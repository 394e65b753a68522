package tokyo.nakanaka.buildVoxCore.selection;

import tokyo.nakanaka.buildVoxCore.math.Cuboid;
import tokyo.nakanaka.buildVoxCore.math.Region3d;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * The region a player selected in a world, with a bound that holds it.
 */
public class Selection {
    private final World world;
    private final Region3d region;
    private final Cuboid bound;

    public Selection(World world, Region3d region, Cuboid bound) {
        this.world = world;
        this.region = region;
        this.bound = bound;
    }

    public World world() {
        return world;
    }

    public Region3d region() {
        return region;
    }

    public Cuboid bound() {
        return bound;
    }
}
