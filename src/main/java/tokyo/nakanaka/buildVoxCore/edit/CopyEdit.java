/*
 * Reads blocks from a world into a map without changing the world. The Builder record holds the
 * world, region, bound and offset, and build wraps it. execute scans the bound's blocks whose
 * centres lie in the region, storing each under its position minus the offset. clipboard and
 * blockCount read that map, so both are empty until execute runs.
 */
package tokyo.nakanaka.buildVoxCore.edit;

import java.util.HashMap;
import java.util.Map;

import tokyo.nakanaka.buildVoxCore.math.Cuboid;
import tokyo.nakanaka.buildVoxCore.math.Region3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3i;
import tokyo.nakanaka.buildVoxCore.world.Block;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * Copies the region's blocks inside the bound into a clipboard, keyed by their position relative
 * to the offset. It changes no block.
 */
public class CopyEdit {
    private final Builder builder;
    /**
     * Filled by execute and returned as is by clipboard, so the caller shares this map.
     */
    private final Map<Vector3i, Block> clipboard = new HashMap<>();

    private CopyEdit(Builder builder) {
        this.builder = builder;
    }

    public record Builder(World world, Region3d region, Cuboid bound, int offsetX, int offsetY, int offsetZ) {
        public CopyEdit build() {
            return new CopyEdit(this);
        }
    }

    public void execute() {
        for(Vector3i pos : builder.bound().blocksIn(builder.region())) {
            // Example: with offset (10, 64, 0), block (12, 65, -3) is stored at (2, 1, -3).
            Vector3i relative = new Vector3i(pos.x() - builder.offsetX(), pos.y() - builder.offsetY(), pos.z() - builder.offsetZ());
            clipboard.put(relative, builder.world().getBlock(pos.x(), pos.y(), pos.z()));
        }
    }

    public Map<Vector3i, Block> clipboard() {
        return clipboard;
    }

    /**
     * Counts distinct relative positions; running execute again overwrites entries instead of
     * adding new ones.
     */
    public int blockCount() {
        return clipboard.size();
    }
}
