/*
 * Mirrors the player's selection along the X, Y or Z axis given as the argument, about the
 * command's execution position. run stops with an error message at the first missing piece of
 * context. It then builds the selection from pos data if it can, requires the selection to be in
 * the execution world, applies a -1 scale offset to the block centre and refreshes the particle
 * outline.
 */
package tokyo.nakanaka.buildVoxCore.command.bvCommand;

import java.io.PrintWriter;

import picocli.CommandLine.Command;
import picocli.CommandLine.Model.CommandSpec;
import picocli.CommandLine.Parameters;
import picocli.CommandLine.ParentCommand;
import picocli.CommandLine.Spec;

import tokyo.nakanaka.buildVoxCore.FeedbackMessage;
import tokyo.nakanaka.buildVoxCore.command.Axis;
import tokyo.nakanaka.buildVoxCore.math.AffineTransformation3d;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerData;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerDataUtils;
import tokyo.nakanaka.buildVoxCore.selection.Selection;
import tokyo.nakanaka.buildVoxCore.world.World;

@Command(
        name = "reflect",
        mixinStandardHelpOptions = true,
        description = "Reflect the selected blocks."
)
public class ReflectCommand implements Runnable{
    /**
     * Injected by picocli; gives access to the CommandLine whose out and err writers receive all
     * feedback from run.
     */
    @Spec private CommandSpec commandSpec;
    @ParentCommand private BvCommand bvCmd;
    @Parameters private Axis axis;

    @Override
    public void run() {
        PrintWriter out = commandSpec.commandLine().getOut();
        PrintWriter err = commandSpec.commandLine().getErr();
        PlayerData playerData = bvCmd.playerData();
        if(playerData == null) {
            err.println("Player must be specified.");
            return;
        }
        World world = bvCmd.getExecutionWorld();
        if(world == null) {
            err.println("World must be specified.");
            return;
        }
        Integer x = bvCmd.getExecutionX();
        if(x == null) {
            err.println("Position x must be specified.");
            return;
        }
        Integer y = bvCmd.getExecutionY();
        if(y == null) {
            err.println("Position y must be specified.");
            return;
        }
        Integer z = bvCmd.getExecutionZ();
        if(z == null) {
            err.println("Position z must be specified.");
            return;
        }

        // Called before getSelection so that a selection built from the player's pos data is seen
        // by the null check below.
        PlayerDataUtils.tryBuildSelectionFromPosData(playerData);
        Selection selection = playerData.getSelection();
        if(selection == null) {
            err.println("Selection is empty.");
            return;
        }
        if(!world.equals(selection.world())) {
            err.println("The selection is of different world.");
            return;
        }
        AffineTransformation3d trans = switch(this.axis) {
            case X -> AffineTransformation3d.ofScale(-1, 1, 1);
            case Y -> AffineTransformation3d.ofScale(1, -1, 1);
            case Z -> AffineTransformation3d.ofScale(1, 1, -1);
        };
        // The +0.5 moves the offset from the block corner to its centre, e.g. execution position
        // (10, 64, -3) gives (10.5, 64.5, -2.5).
        trans = AffineTransformation3d.withOffset(trans, x + 0.5, y + 0.5, z + 0.5);
        PlayerDataUtils.affineTransformSelection(playerData, trans);
        PlayerDataUtils.updateParticleLine(playerData);
        out.println(FeedbackMessage.ofReflectExit(axis));
    }
}
