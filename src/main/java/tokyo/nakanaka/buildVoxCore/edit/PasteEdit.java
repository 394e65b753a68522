package tokyo.nakanaka.buildVoxCore.edit;

import java.util.Map;

import tokyo.nakanaka.buildVoxCore.math.AffineTransformation3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3i;
import tokyo.nakanaka.buildVoxCore.world.Block;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * Sets a clipboard's blocks into the world, each at the block holding the image of its centre
 * under the transformation.
 */
public class PasteEdit extends SetBlocksEdit {
    public PasteEdit(World world, Map<Vector3i, Block> clipboard, AffineTransformation3d trans) {
        super(world, false);
        clipboard.forEach((pos, block) -> {
            Vector3d p = trans.apply(pos.center());
            put(new Vector3i((int)Math.floor(p.x()), (int)Math.floor(p.y()), (int)Math.floor(p.z())), block);
        });
    }
}
