/*
 * Implements the maketetrahedron subcommand. Unlike the sphere and torus commands, it ignores the
 * execution position and builds the shape from the player's four stored positions, in the world
 * those positions belong to. After checking the percent, the block text and that exactly four
 * positions exist, ShapeCreator builds the tetrahedron region. createShape then fills it and
 * returns the count that is printed.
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
 * The maketetrahedron command: make a tetrahedron using the 4 positions.
 */
@Command(name = "maketetrahedron", mixinStandardHelpOptions = true, description = "Make a tetrahedron.")
public class MakeTetrahedronCommand implements Runnable {
    @Spec private CommandSpec commandSpec;
    @ParentCommand private BvCommand bvCmd;
    @Option(names = {"-p", "--percent"}, description = "The percentage of block setting.", defaultValue = "100")
    private int percent;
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
        Block b;
        try {
            b = BuildVoxSystem.blockParser().parse(block);
        }catch(IllegalArgumentException ex) {
            err.println(FeedbackMessage.ofBlockParseError(block));
            return;
        }
        // The count must be exactly four: with three or five positions stored, the error names 4
        // as the needed size.
        PosData posData = playerData.getPosData();
        if(posData.dataSize() != 4) {
            err.println(FeedbackMessage.ofPosDataSizeError(4));
            return;
        }
        // The world comes from the pos data, not from the parent command, so the shape is built
        // where the points were set.
        World posDataWorld = posData.world();
        Vector3d pos0 = posData.getPos(0);
        Vector3d pos1 = posData.getPos(1);
        Vector3d pos2 = posData.getPos(2);
        Vector3d pos3 = posData.getPos(3);
        // A size of four does not ensure every slot is filled, so each point and the world are
        // checked for null before use.
        if(posDataWorld == null || pos0 == null || pos1 == null || pos2 == null || pos3 == null) {
            err.println("Some pos data is missing.");
            return;
        }

        // Points are passed in stored order, 0 to 3.
        BoundRegion3d boundRegion = ShapeCreator.createTetrahedron(pos0, pos1, pos2, pos3);
        // Returns the number of blocks actually set, which goes into the feedback message.
        int blockSet = PlayerDataUtils.createShape(playerData, posDataWorld, boundRegion, boundRegion.bound(), b, physics, percent);
        PlayerDataUtils.updateParticleLine(playerData);

        EditExit exit = new EditExit(blockSet, 0, 0);
        out.println(FeedbackMessage.ofSetExit(exit));
    }
}
