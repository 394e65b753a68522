/*
 * Replaces the player's selection with a cylinder placed at the command's execution block. Its
 * radius and height come from the arguments, and its axis from -a/--axis, Y if omitted. run reads
 * the player data, the world and x, y, z from the parent BvCommand, printing an error and stopping
 * at the first one that is null. It then builds the region, wraps it and its bounding box in a
 * Selection for the execution world, stores it and refreshes the particle outline.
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
        name = "selectcylinder",
        mixinStandardHelpOptions = true,
        description = "Select a cylinder region."
)
public class SelectCylinderCommand implements Runnable{
    @Spec private CommandSpec commandSpec;
    @ParentCommand private BvCommand bvCmd;
    /**
     * Declaration order fixes the argument order, radius then height; PositiveDoubleCandidates
     * only feeds completion, so zero or negative values still reach createCylinder.
     */
    @Parameters(completionCandidates = PositiveDoubleCandidates.class) private double radius;
    @Parameters(completionCandidates = PositiveDoubleCandidates.class) private double height;
    /**
     * Initialised here so that a missing option leaves Y rather than null.
     */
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
        var boundRegion = ShapeCreator.createCylinder(x, y, z, radius, height, axis);
        Selection selection = new Selection(world, boundRegion, boundRegion.bound());

        PlayerDataUtils.setSelectionAndClearPosData(playerData, selection);
        PlayerDataUtils.updateParticleLine(playerData);
        out.println("Selected the cylinder.");
    }
}
