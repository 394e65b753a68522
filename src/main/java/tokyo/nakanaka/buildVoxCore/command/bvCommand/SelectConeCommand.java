/*
 * Replaces the player's selection with a cone placed at the command's execution block. The radius
 * and height come from the arguments, and the axis defaults to Y. run checks the player data, the
 * world and each coordinate from the parent BvCommand in turn, printing an error and stopping at
 * the first null. It then builds the region, wraps it with its bounding box in a Selection, stores
 * it and refreshes the particle outline.
 */
package tokyo.nakanaka.buildVoxCore.command.bvCommand;

import java.io.PrintWriter;

import picocli.CommandLine.Command;
import picocli.CommandLine.Model.CommandSpec;
import picocli.CommandLine.Option;
import picocli.CommandLine.Parameters;
import picocli.CommandLine.ParentCommand;
import picocli.CommandLine.Spec;

import tokyo.nakanaka.buildVoxCore.command.Axis;
import tokyo.nakanaka.buildVoxCore.command.ShapeCreator;
import tokyo.nakanaka.buildVoxCore.command.completionCandidates.PositiveDoubleCandidates;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerData;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerDataUtils;
import tokyo.nakanaka.buildVoxCore.selection.Selection;
import tokyo.nakanaka.buildVoxCore.world.World;

@Command(
        name = "selectcone",
        mixinStandardHelpOptions = true,
        description = "Select a cone region."
)
public class SelectConeCommand implements Runnable{
    @Spec private CommandSpec commandSpec;
    @ParentCommand private BvCommand bvCmd;
    /**
     * Positional arguments bind in declaration order, so radius comes before height; the
     * completion candidates only suggest values and do not reject zero or negative input.
     */
    @Parameters(completionCandidates = PositiveDoubleCandidates.class) private double radius;
    @Parameters(completionCandidates = PositiveDoubleCandidates.class) private double height;
    @Option(names = {"-a", "--axis"}) private Axis axis = Axis.Y;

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
        var boundRegion = ShapeCreator.createCone(x, y, z, radius, height, axis);
        // The selection uses the execution world, not the world recorded in any pos data.
        Selection selection = new Selection(world, boundRegion, boundRegion.bound());

        PlayerDataUtils.setSelectionAndClearPosData(playerData, selection);
        PlayerDataUtils.updateParticleLine(playerData);
        out.println("Selected the cone.");
    }
}
