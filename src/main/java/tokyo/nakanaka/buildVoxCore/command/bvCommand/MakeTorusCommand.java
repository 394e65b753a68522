/*
 * Implements the maketorus subcommand. Like makesphere, it needs a player and the full execution
 * world and x, y, z coordinates from the parent bv command, and it centres the shape on that
 * position. It validates the percent, the block text and both radii, then has ShapeCreator build a
 * torus around the chosen axis. createShape fills the region and returns the number of blocks set,
 * which is printed once the particle line is refreshed.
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
import tokyo.nakanaka.buildVoxCore.command.Axis;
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
 * The maketorus command: make a torus.
 */
@Command(name = "maketorus", mixinStandardHelpOptions = true, description = "Make a torus.")
public class MakeTorusCommand implements Runnable {
    @Spec private CommandSpec commandSpec;
    @ParentCommand private BvCommand bvCmd;
    /**
     * Share of blocks to set, 0 to 100 inclusive; defaults to 100.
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
     * Distance from the centre to the tube's centre line; zero is accepted by run.
     */
    @Parameters(completionCandidates = PositiveDoubleCandidates.class)
    private double majorRadius;
    /**
     * Radius of the tube; must be above zero.
     */
    @Parameters(completionCandidates = PositiveDoubleCandidates.class)
    private double minorRadius;
    /**
     * Axis the torus is built around; without -a it stays Y.
     */
    @Option(names = {"-a", "--axis"})
    private Axis axis = Axis.Y;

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
        // The coordinates are checked one at a time, so only the first missing one is reported.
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

        // Inclusive range: 0 and 100 pass, and anything outside prints an error.
        if(!(0 <= percent && percent <= 100)) {
            err.println("The percent must be between 0 and 100(inclusive).");
            return;
        }
        Block b;
        try {
            b = BuildVoxSystem.blockParser().parse(block);
        }catch(IllegalArgumentException ex) {
            err.println(FeedbackMessage.ofBlockParseError(block));
            return;
        }
        // Only negative values fail here, unlike the minor radius below, so a major radius of 0
        // with a minor radius of 2 passes both checks.
        if(majorRadius < 0) {
            err.println("The major radius must be larger than or equals to 0.");
            return;
        }
        // A minor radius of 0 or less is refused even when the major radius is valid.
        if(minorRadius <= 0) {
            err.println("The minor radius must be larger than 0.");
            return;
        }
        // Centred on the execution position, with both radii and the axis passed through
        // unchanged.
        BoundRegion3d boundRegion = ShapeCreator.createTorus(executionX, executionY, executionZ, majorRadius, minorRadius, axis);
        // The region's own bound is passed beside it; the returned count is what the feedback
        // reports.
        int blockSet = PlayerDataUtils.createShape(playerData, executionWorld, boundRegion, boundRegion.bound(), b, physics, percent);

        PlayerDataUtils.updateParticleLine(playerData);

        EditExit exit = new EditExit(blockSet, 0, 0);
        out.println(FeedbackMessage.ofSetExit(exit));
    }
}
