package tokyo.nakanaka.buildVoxCore.selection;

import tokyo.nakanaka.buildVoxCore.edit.PasteEdit;
import tokyo.nakanaka.buildVoxCore.math.Cuboid;
import tokyo.nakanaka.buildVoxCore.math.Region3d;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * The selection of what a PasteEdit set; undoing the edit removes it.
 */
public class PasteSelection extends Selection {
    private final PasteEdit pasteEdit;

    public PasteSelection(World world, Region3d region, Cuboid bound, PasteEdit pasteEdit) {
        super(world, region, bound);
        this.pasteEdit = pasteEdit;
    }

    public PasteEdit getPasteEdit() {
        return pasteEdit;
    }
}
