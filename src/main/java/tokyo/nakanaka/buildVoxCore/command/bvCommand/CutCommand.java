/*
 * Implements the cut subcommand under BvCommand. It first checks that a player, an execution world
 * and x, y, z coordinates are present, then builds the selection from pos data when needed. A
 * CopyEdit captures the selection's blocks, and they are then removed in one of three ways
 * depending on the selection type. The removal edit goes onto the player's undo manager, the pos
 * data and selection are cleared, the clipboard is replaced, and the copied block count is
 * printed.
 */
package tokyo.nakanaka.buildVoxCore.command.bvCommand;

import java.io.PrintWriter;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

import picocli.CommandLine.Command;
import picocli.CommandLine.Model.CommandSpec;
import picocli.CommandLine.ParentCommand;
import picocli.CommandLine.Spec;

import tokyo.nakanaka.buildVoxCore.FeedbackMessage;
import tokyo.nakanaka.buildVoxCore.command.EditExit;
import tokyo.nakanaka.buildVoxCore.edit.CopyEdit;
import tokyo.nakanaka.buildVoxCore.edit.CutEdit;
import tokyo.nakanaka.buildVoxCore.edit.FillEdit;
import tokyo.nakanaka.buildVoxCore.edit.PasteEdit;
import tokyo.nakanaka.buildVoxCore.edit.UndoableEditUtils;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerData;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerDataUtils;
import tokyo.nakanaka.buildVoxCore.selection.FillSelection;
import tokyo.nakanaka.buildVoxCore.selection.PasteSelection;
import tokyo.nakanaka.buildVoxCore.selection.Selection;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * The cut command: cuts the blocks in the selection.
 */
@Command(name = "cut", mixinStandardHelpOptions = true, description = "Cut the blocks in the selection.")
public class CutCommand implements Runnable {
    /**
     * Injected by picocli; gives access to the command line whose out and err writers carry all
     * feedback.
     */
    @Spec private CommandSpec commandSpec;
    /**
     * The enclosing bv command, injected by picocli, which supplies the player data and the
     * execution world and coordinates.
     */
    @ParentCommand private BvCommand bvCmd;

    @Override
    public void run() {
        PrintWriter out = this.commandSpec.commandLine().getOut();
        PrintWriter err = this.commandSpec.commandLine().getErr();
        PlayerData playerData = this.bvCmd.playerData();
        if(playerData == null) {
            err.println("Player must be specified.");
            return;
        }
        World executionWorld = bvCmd.getExecutionWorld();
        if(executionWorld == null) {
            err.println("World must be specified.");
            return;
        }
        Integer executionX = bvCmd.getExecutionX();
        if(executionX == null) {
            err.println("Position x must be specified.");
            return;
        }
        Integer executionY = bvCmd.getExecutionY();
        if(executionY == null) {
            err.println("Position y must be specified.");
            return;
        }
        Integer executionZ = bvCmd.getExecutionZ();
        if(executionZ == null) {
            err.println("Position z must be specified.");
            return;
        }
        // Tries to turn the player's pos data into a selection before reading it, so a selection
        // held only as positions still counts; if none results, the null check below stops the
        // command.
        PlayerDataUtils.tryBuildSelectionFromPosData(playerData);
        Selection selection = playerData.getSelection();
        if(selection == null) {
            err.println("Selection is empty.");
            return;
        }
        // The cut works in the execution world, so a selection stored for another world is refused
        // instead of being copied across worlds.
        if(!executionWorld.equals(selection.world())) {
            err.println("The selection is of different world.");
            return;
        }
        
        // The copy runs before any deletion so it reads the selection's blocks while they are
        // still there; its clipboard and block count are used at the end.
        CopyEdit copyEdit = new CopyEdit.Builder(selection.world(), selection.region(), selection.bound(), executionX, executionY, executionZ).build();
        copyEdit.execute();
        UndoableEdit deleteEdit;
        // A fill or paste selection already holds the edit that produced it, so that edit is
        // undone and its flipped form is what the undo manager keeps. Any other selection is
        // cleared by a new CutEdit that uses the player's background block.
        if(selection instanceof FillSelection sel) {
            FillEdit fillEdit = sel.getFillEdit();
            fillEdit.undo();
            deleteEdit = UndoableEditUtils.flipUndoRedo(fillEdit);
        }else if(selection instanceof PasteSelection sel) {
            PasteEdit pasteEdit = sel.getPasteEdit();
            pasteEdit.undo();
            deleteEdit = UndoableEditUtils.flipUndoRedo(pasteEdit);
        }else {
            CutEdit cutEdit = new CutEdit.Builder(selection.world(), selection.region(), selection.bound(), executionX, executionY, executionZ, playerData.getBackgroundBlock()).build();
            cutEdit.execute();
            deleteEdit = cutEdit;
        }
        UndoManager undoManager = playerData.getUndoManager();
        // Only the deletion is registered for undo; the copy itself is never added.
        undoManager.addEdit(deleteEdit);
        // Pos data and selection are cleared after the cut, and the particle line is refreshed
        // only after these changes.
        PlayerDataUtils.clearPosDataAndSelection(playerData);
        playerData.setClipboard(copyEdit.clipboard());
        PlayerDataUtils.updateParticleLine(playerData);
        
        EditExit exit = new EditExit(copyEdit.blockCount(), 0, 0);
        out.println(FeedbackMessage.ofCutExit(exit));
    }
}
