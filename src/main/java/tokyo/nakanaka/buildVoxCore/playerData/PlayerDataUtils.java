package tokyo.nakanaka.buildVoxCore.playerData;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

import tokyo.nakanaka.buildVoxCore.PosData;
import tokyo.nakanaka.buildVoxCore.command.ShapeCreator;
import tokyo.nakanaka.buildVoxCore.edit.CopyEdit;
import tokyo.nakanaka.buildVoxCore.edit.CutEdit;
import tokyo.nakanaka.buildVoxCore.edit.FillEdit;
import tokyo.nakanaka.buildVoxCore.edit.PasteEdit;
import tokyo.nakanaka.buildVoxCore.edit.UndoableEditUtils;
import tokyo.nakanaka.buildVoxCore.math.AffineTransformation3d;
import tokyo.nakanaka.buildVoxCore.math.BoundRegion3d;
import tokyo.nakanaka.buildVoxCore.math.Cuboid;
import tokyo.nakanaka.buildVoxCore.math.Line3d;
import tokyo.nakanaka.buildVoxCore.math.Region3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3d;
import tokyo.nakanaka.buildVoxCore.selection.FillSelection;
import tokyo.nakanaka.buildVoxCore.selection.PasteSelection;
import tokyo.nakanaka.buildVoxCore.selection.Selection;
import tokyo.nakanaka.buildVoxCore.world.Block;
import tokyo.nakanaka.buildVoxCore.world.World;

public class PlayerDataUtils {
    /**
     * Empties the positions and the world of the pos data, keeping its size.
     */
    private static void clearPosData(PlayerData playerData) {
        playerData.setPosData(new PosData(null, new Vector3d[playerData.getPosData().dataSize()]));
    }

    /**
     * Turns pos data of exactly two filled positions and a world into a cuboid selection; other
     * pos data are left as they are.
     */
    public static void tryBuildSelectionFromPosData(PlayerData playerData) {
        PosData posData = playerData.getPosData();
        if(posData.dataSize() != 2 || posData.world() == null || posData.getPos(0) == null || posData.getPos(1) == null) {
            return;
        }
        BoundRegion3d boundRegion = ShapeCreator.createCuboid(posData.getPos(0), posData.getPos(1));
        setSelectionAndClearPosData(playerData, new Selection(posData.world(), boundRegion, boundRegion.bound()));
    }

    public static void setSelectionAndClearPosData(PlayerData playerData, Selection selection) {
        playerData.setSelection(selection);
        clearPosData(playerData);
    }

    public static void clearPosDataAndSelection(PlayerData playerData) {
        clearPosData(playerData);
        playerData.setSelection(null);
    }

    /**
     * Fills the region with the block as an undoable edit, which the player's selection then
     * holds, and returns the number of blocks set.
     */
    public static int createShape(PlayerData playerData, World world, Region3d region, Cuboid bound, Block block, boolean physics, int percent) {
        FillEdit fillEdit = new FillEdit(world, region, bound, block, physics, percent);
        fillEdit.execute();
        playerData.getUndoManager().addEdit(fillEdit);
        setSelectionAndClearPosData(playerData, new FillSelection(world, region, bound, fillEdit));
        return fillEdit.blockCount();
    }

    /**
     * Moves the selected blocks by the transformation, as one undoable edit: they are copied,
     * removed as cut removes them and pasted transformed. The selection follows them.
     */
    public static void affineTransformSelection(PlayerData playerData, AffineTransformation3d trans) {
        Selection selection = playerData.getSelection();
        World world = selection.world();
        CopyEdit copyEdit = new CopyEdit.Builder(world, selection.region(), selection.bound(), 0, 0, 0).build();
        copyEdit.execute();
        UndoableEdit deleteEdit;
        if(selection instanceof FillSelection sel) {
            sel.getFillEdit().undo();
            deleteEdit = UndoableEditUtils.flipUndoRedo(sel.getFillEdit());
        }else if(selection instanceof PasteSelection sel) {
            sel.getPasteEdit().undo();
            deleteEdit = UndoableEditUtils.flipUndoRedo(sel.getPasteEdit());
        }else {
            CutEdit cutEdit = new CutEdit.Builder(world, selection.region(), selection.bound(), 0, 0, 0, playerData.getBackgroundBlock()).build();
            cutEdit.execute();
            deleteEdit = cutEdit;
        }
        PasteEdit pasteEdit = new PasteEdit(world, copyEdit.clipboard(), trans);
        pasteEdit.execute();
        CompoundEdit edit = new CompoundEdit();
        edit.addEdit(deleteEdit);
        edit.addEdit(pasteEdit);
        edit.end();
        playerData.getUndoManager().addEdit(edit);
        Region3d region = selection.region().affineTransform(trans);
        playerData.setSelection(new PasteSelection(world, region, selection.bound().affineTransform(trans), pasteEdit));
    }

    /**
     * Hands the player's outline to the particle drawer: the edges of the selection's bound, else
     * of the box around the filled pos data, else none.
     */
    public static void updateParticleLine(PlayerData playerData) {
        List<Line3d> lines = List.of();
        PosData posData = playerData.getPosData();
        List<Vector3d> filled = new ArrayList<>();
        for(int i = 0; i < posData.dataSize(); i++) {
            if(posData.getPos(i) != null) {
                filled.add(posData.getPos(i));
            }
        }
        if(playerData.getSelection() != null) {
            lines = playerData.getSelection().bound().edges();
        }else if(!filled.isEmpty()) {
            Cuboid box = Cuboid.around(filled.toArray(new Vector3d[0]));
            lines = ShapeCreator.createCuboid(box.min(), box.max()).bound().edges();
        }
        playerData.getParticleDrawer().accept(lines);
    }
}
