package tokyo.nakanaka.buildVoxCore.selection;

import tokyo.nakanaka.buildVoxCore.edit.FillEdit;
import tokyo.nakanaka.buildVoxCore.math.Cuboid;
import tokyo.nakanaka.buildVoxCore.math.Region3d;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * The selection of what a FillEdit set; undoing the edit removes it.
 */
public class FillSelection extends Selection {
    private final FillEdit fillEdit;

    public FillSelection(World world, Region3d region, Cuboid bound, FillEdit fillEdit) {
        super(world, region, bound);
        this.fillEdit = fillEdit;
    }

    public FillEdit getFillEdit() {
        return fillEdit;
    }
}
