package tokyo.nakanaka.buildVoxCore.world;

/**
 * A world of blocks, handed in by the host.
 */
public interface World {
    Block getBlock(int x, int y, int z);

    /**
     * Sets the block; physics tells the host to update the blocks around it.
     */
    void setBlock(int x, int y, int z, Block block, boolean physics);
}
