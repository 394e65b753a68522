package tokyo.nakanaka.buildVoxCore.edit;

import tokyo.nakanaka.buildVoxCore.math.Cuboid;
import tokyo.nakanaka.buildVoxCore.math.Region3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3i;
import tokyo.nakanaka.buildVoxCore.world.Block;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * Sets the block on the region's blocks inside the bound, each with the chance percent / 100.
 */
public class FillEdit extends SetBlocksEdit {
    public FillEdit(World world, Region3d region, Cuboid bound, Block block, boolean physics, int percent) {
        super(world, physics);
        for(Vector3i pos : bound.blocksIn(region)) {
            if(Math.random() * 100 < percent) {
                put(pos, block);
            }
        }
    }
}
