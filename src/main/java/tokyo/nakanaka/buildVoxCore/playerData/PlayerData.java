/*
 * Holds one player's editing state in plain fields, with getters and setters that do no checks.
 * The background block, particle drawer and undo manager are fixed at construction. The pos data,
 * selection and clipboard are replaced through the setters.
 */
package tokyo.nakanaka.buildVoxCore.playerData;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.undo.UndoManager;

import tokyo.nakanaka.buildVoxCore.PosData;
import tokyo.nakanaka.buildVoxCore.math.Line3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3i;
import tokyo.nakanaka.buildVoxCore.selection.Selection;
import tokyo.nakanaka.buildVoxCore.world.Block;

/**
 * What the plug-in keeps for a player. The host hands in the background block (the block that
 * cut leaves behind) and the particle drawer that shows the player's outline.
 */
public class PlayerData {
    private final Block backgroundBlock;
    private final Consumer<List<Line3d>> particleDrawer;
    /**
     * One history per player; the getter returns this same instance each time, so edits added
     * through it accumulate here.
     */
    private final UndoManager undoManager = new UndoManager();
    /**
     * Starts with no positions and no world, so dataSize is 0 until other pos data is set.
     */
    private PosData posData = new PosData(null);
    /**
     * Null until a selection is set; callers must check for null before reading it.
     */
    private Selection selection;
    /**
     * Null until a clipboard is set; the setter stores the map it is given.
     */
    private Map<Vector3i, Block> clipboard;

    public PlayerData(Block backgroundBlock, Consumer<List<Line3d>> particleDrawer) {
        this.backgroundBlock = backgroundBlock;
        this.particleDrawer = particleDrawer;
    }

    public Block getBackgroundBlock() {
        return backgroundBlock;
    }

    public Consumer<List<Line3d>> getParticleDrawer() {
        return particleDrawer;
    }

    public UndoManager getUndoManager() {
        return undoManager;
    }

    public PosData getPosData() {
        return posData;
    }

    public void setPosData(PosData posData) {
        this.posData = posData;
    }

    public Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection selection) {
        this.selection = selection;
    }

    public Map<Vector3i, Block> getClipboard() {
        return clipboard;
    }

    public void setClipboard(Map<Vector3i, Block> clipboard) {
        this.clipboard = clipboard;
    }
}
