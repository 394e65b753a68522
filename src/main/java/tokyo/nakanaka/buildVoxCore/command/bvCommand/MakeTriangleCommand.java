/*
 * Implements the maketriangle subcommand. It builds a triangle with a given thickness from the
 * player's three stored positions, in the world of that pos data, and does not use the execution
 * position. It checks the percent, the thickness, the block text and that exactly three positions
 * exist. ShapeCreator then builds the region and createShape fills it, returning the count that is
 * printed.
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
import tokyo.nakanaka.buildVoxCore.PosData;
import tokyo.nakanaka.buildVoxCore.command.EditExit;
import tokyo.nakanaka.buildVoxCore.command.ShapeCreator;
import tokyo.nakanaka.buildVoxCore.command.completionCandidates.BlockCandidates;
import tokyo.nakanaka.buildVoxCore.math.BoundRegion3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3d;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerData;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerDataUtils;
import tokyo.nakanaka.buildVoxCore.world.Block;
import tokyo.nakanaka.buildVoxCore.world.World;

/**
 * The maketriangle command: make a triangle using the 3 positions.
 */
@Command(name = "maketriangle", mixinStandardHelpOptions = true, description = "Make a triangle.")
public class MakeTriangleCommand implements Runnable {
    @Spec private CommandSpec commandSpec;
    @ParentCommand private BvCommand bvCmd;
    @Option(names = {"-p", "--percent"}, description = "The percentage of block setting.", defaultValue = "100")
    private int percent;
    /**
     * Thickness of the triangle, 1 by default; must be above zero.
     */
    @Option(names = {"-t", "--thickness"}, defaultValue = "1")
    private double thickness;
    @Option(names = {"-u", "--updateblock"}, description = "Whether updates blocks when setting them.")
    private boolean physics;
    @Parameters(arity = "1", description = "The block.", completionCandidates = BlockCandidates.class)
    private String block;

    @Override
    public void run() {
        PrintWriter out = this.commandSpec.commandLine().getOut();
        PrintWriter err = this.commandSpec.commandLine().getErr();
        PlayerData playerData = this.bvCmd.playerData();
        if(playerData == null) {
            err.println("Player must be specified.");
            return;
        }
        
        // Inclusive range: 0 and 100 pass, and anything outside prints an error.
        if(!(0 <= percent && percent <= 100)) {
            err.println("The percent must be between 0 and 100(inclusive).");
            return;
        }
        // Zero and negative thickness are refused; a fractional value such as 0.5 passes.
        if(thickness <= 0) {
            err.println("Thickness must be larger than 0.");
            return;
        }
        Block b;
        try {
            b = BuildVoxSystem.blockParser().parse(block);
        }catch(IllegalArgumentException ex) {
            err.println(FeedbackMessage.ofBlockParseError(block));
            return;
        }
        PosData posData = playerData.getPosData();
        // Exactly three positions are required: with two or four stored, the error names 3 as the
        // needed size.
        if(posData.dataSize() != 3) {
            err.println(FeedbackMessage.ofPosDataSizeError(3));
            return;
        }
        // The world comes from the pos data, so the triangle is placed where the points were set.
        World posDataWorld = posData.world();
        Vector3d pos0 = posData.getPos(0);
        Vector3d pos1 = posData.getPos(1);
        Vector3d pos2 = posData.getPos(2);
        // The size check does not ensure every slot is filled, so each point and the world are
        // checked for null.
        if(posDataWorld == null || pos0 == null || pos1 == null || pos2 == null) {
            err.println("Some pos data is missing.");
            return;
        }

        // Points are passed in stored order with the validated thickness.
        BoundRegion3d boundRegion = ShapeCreator.createTriangle(pos0, pos1, pos2, thickness);
        // Returns the number of blocks set, used in the feedback message.
        int blockSet = PlayerDataUtils.createShape(playerData, posDataWorld, boundRegion, boundRegion.bound(), b, physics, percent);

        PlayerDataUtils.updateParticleLine(playerData);

        EditExit exit = new EditExit(blockSet, 0, 0);
        out.println(FeedbackMessage.ofSetExit(exit));
    }
}
