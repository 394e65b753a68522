package tokyo.nakanaka.buildVoxCore.edit;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.undo.AbstractUndoableEdit;

import tokyo.nakanaka.buildVoxCore.math.Vector3i;
import tokyo.nakanaka.buildVoxCore.world.Block;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * Sets blocks in a world and remembers what they replaced, so that undo puts those back and redo
 * sets the blocks again. Subclasses choose the blocks with put before execute is called.
 */
public class SetBlocksEdit extends AbstractUndoableEdit {
    private final World world;
    private final boolean physics;
    private final Map<Vector3i, Block> newBlocks = new LinkedHashMap<>();
    private final Map<Vector3i, Block> oldBlocks = new LinkedHashMap<>();

    protected SetBlocksEdit(World world, boolean physics) {
        this.world = world;
        this.physics = physics;
    }

    protected void put(Vector3i pos, Block block) {
        newBlocks.put(pos, block);
    }

    public void execute() {
        newBlocks.forEach((pos, block) -> oldBlocks.put(pos, world.getBlock(pos.x(), pos.y(), pos.z())));
        setAll(newBlocks);
    }

    /**
     * Returns the number of blocks this edit sets.
     */
    public int blockCount() {
        return newBlocks.size();
    }

    private void setAll(Map<Vector3i, Block> blocks) {
        blocks.forEach((pos, block) -> world.setBlock(pos.x(), pos.y(), pos.z(), block, physics));
    }

    @Override
    public void undo() {
        super.undo();
        setAll(oldBlocks);
    }

    @Override
    public void redo() {
        super.redo();
        setAll(newBlocks);
    }
}
