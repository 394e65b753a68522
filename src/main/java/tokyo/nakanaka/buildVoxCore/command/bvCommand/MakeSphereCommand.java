/*
 * Implements the makesphere subcommand. It requires a player, an execution world and x, y, z
 * coordinates from the parent bv command. It validates the percent, the block text and the radius,
 * then asks ShapeCreator for a sphere centred on the execution position.
 * PlayerDataUtils.createShape places the block over that region and returns how many blocks were
 * set, which is printed after the particle line is refreshed.
 */
package tokyo.nakanaka.buildVoxCore.command.bvCommand;

import java.io.PrintWriter;

import picocli.CommandLine.Command;
import picocli.CommandLine.Model.CommandSpec;
import picocli.CommandLine.Option;
import picocli.CommandLine.Parameters;
import picocli.CommandLine.ParentCommand;
import picocli.CommandLine.Spec;

import tokyo.nakanaka.buildVoxCore.BuildVoxSystem;
import tokyo.nakanaka.buildVoxCore.FeedbackMessage;
import tokyo.nakanaka.buildVoxCore.command.EditExit;
import tokyo.nakanaka.buildVoxCore.command.ShapeCreator;
import tokyo.nakanaka.buildVoxCore.command.completionCandidates.BlockCandidates;
import tokyo.nakanaka.buildVoxCore.command.completionCandidates.PositiveDoubleCandidates;
import tokyo.nakanaka.buildVoxCore.math.BoundRegion3d;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerData;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerDataUtils;
import tokyo.nakanaka.buildVoxCore.world.Block;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * The makesphere command: make a sphere.
 */
@Command(name = "makesphere", mixinStandardHelpOptions = true, description = "Make a sphere.")
public class MakeSphereCommand implements Runnable {
    @Spec private CommandSpec commandSpec;
    @ParentCommand private BvCommand bvCmd;
    /**
     * Share of blocks to set, 0 to 100 inclusive; defaults to 100 and is passed straight to
     * createShape.
     */
    @Option(names = {"-p", "--percent"}, description = "The percentage of block setting.", defaultValue = "100")
    private int percent;
    /**
     * Set by -u; forwarded to createShape as its update flag.
     */
    @Option(names = {"-u", "--updateblock"}, description = "Whether updates blocks when setting them.")
    private boolean physics;
    @Parameters(arity = "1", description = "The block.", completionCandidates = BlockCandidates.class)
    private String block;
    /**
     * Radius in blocks; any value at or below zero is refused in run.
     */
    @Parameters(completionCandidates = PositiveDoubleCandidates.class)
    private double radius;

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
        // Each coordinate is a boxed Integer so a missing one shows as null; the checks stop at
        // the first missing value, so only one error is printed.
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

        // Both ends are allowed: -p 0 and -p 100 pass, while -p 101 or -p -1 print an error.
        if(!(0 <= percent && percent <= 100)) {
            err.println("The percent must be between 0 and 100(inclusive).");
            return;
        }
        Block b;
        try {
            // A block string the parser rejects with IllegalArgumentException is reported by its
            // text and ends the command.
            b = BuildVoxSystem.blockParser().parse(block);
        }catch(IllegalArgumentException ex) {
            err.println(FeedbackMessage.ofBlockParseError(block));
            return;
        }
        // Checked after parsing, so a bad block is reported before a bad radius. A radius of 0.0
        // is refused; 0.5 is accepted.
        if(radius <= 0) {
            err.println("The radius must be larger than 0.");
            return;
        }
        // The region's own bound is passed alongside it, so createShape gets the bounding box as
        // well as the shape.
        BoundRegion3d boundRegion = ShapeCreator.createSphere(executionX, executionY, executionZ, radius);
        int blockSet = PlayerDataUtils.createShape(playerData, executionWorld, boundRegion, boundRegion.bound(), b, physics, percent);

        PlayerDataUtils.updateParticleLine(playerData);

        EditExit exit = new EditExit(blockSet, 0, 0);
        out.println(FeedbackMessage.ofSetExit(exit));
    }
}
