package tokyo.nakanaka.buildVoxCore.edit;

import tokyo.nakanaka.buildVoxCore.math.Cuboid;
import tokyo.nakanaka.buildVoxCore.math.Region3d;
import tokyo.nakanaka.buildVoxCore.world.Block;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * Sets the region's blocks inside the bound to the background block; undo puts them back.
 */
public class CutEdit extends FillEdit {
    private CutEdit(World world, Region3d region, Cuboid bound, Block backgroundBlock) {
        super(world, region, bound, backgroundBlock, false, 100);
    }

    /**
     * The offset is the one the cut blocks are copied relative to (see CopyEdit); removing them
     * does not need it.
     */
    public record Builder(World world, Region3d region, Cuboid bound, int offsetX, int offsetY, int offsetZ, Block backgroundBlock) {
        public CutEdit build() {
            return new CutEdit(world, region, bound, backgroundBlock);
        }
    }
}
