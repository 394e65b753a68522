/*
 * Stand-in for a world of the block game's server: blocks kept in memory, the air block where
 * nothing was set. The update flag has no neighbours to update here.
 */
package host;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import tokyo.nakanaka.buildVoxCore.math.Vector3i;
import tokyo.nakanaka.buildVoxCore.world.Block;
import tokyo.nakanaka.buildVoxCore.world.World;

public class MemoryWorld implements World {
    private final Block air;
    private final Map<Vector3i, Block> blocks = new HashMap<>();

    public MemoryWorld(Block air) {
        this.air = air;
    }

    @Override
    public Block getBlock(int x, int y, int z) {
        return blocks.getOrDefault(new Vector3i(x, y, z), air);
    }

    @Override
    public void setBlock(int x, int y, int z, Block block, boolean physics) {
        if(block.equals(air)) {
            blocks.remove(new Vector3i(x, y, z));
        }else {
            blocks.put(new Vector3i(x, y, z), block);
        }
    }

    /**
     * Returns the number of blocks of each id other than air.
     */
    public Map<String, Integer> count() {
        Map<String, Integer> count = new TreeMap<>();
        blocks.values().forEach(block -> count.merge(block.id(), 1, Integer::sum));
        return count;
    }
}
