/*
 * Turns the player's two marked positions into a cuboid selection spanning them. Unlike the other
 * select commands it ignores the execution world and position. The world and both corners come
 * from the pos data, which must hold exactly two entries, none of them null. The new selection is
 * passed to setSelectionAndClearPosData, and then the particle outline is refreshed.
 */
package tokyo.nakanaka.buildVoxCore.command.bvCommand;

import java.io.PrintWriter;

import picocli.CommandLine.Command;
import picocli.CommandLine.Model.CommandSpec;
import picocli.CommandLine.ParentCommand;
import picocli.CommandLine.Spec;

import tokyo.nakanaka.buildVoxCore.FeedbackMessage;
import tokyo.nakanaka.buildVoxCore.PosData;
import tokyo.nakanaka.buildVoxCore.command.ShapeCreator;
import tokyo.nakanaka.buildVoxCore.math.Vector3d;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerData;
import tokyo.nakanaka.buildVoxCore.playerData.PlayerDataUtils;
import tokyo.nakanaka.buildVoxCore.selection.Selection;
import tokyo.nakanaka.buildVoxCore.world.World;

@Command(
        name = "selectcuboid",
        mixinStandardHelpOptions = true,
        description = "Select a cuboid region."
)
public class SelectCuboidCommand implements Runnable{
    @Spec private CommandSpec commandSpec;
    @ParentCommand private BvCommand bvCmd;

    @Override
    public void run() {
        PrintWriter out = commandSpec.commandLine().getOut();
        PrintWriter err = commandSpec.commandLine().getErr();
        PlayerData playerData = bvCmd.playerData();
        if(playerData == null) {
            err.println("Player must be specified.");
            return;
        }
        PosData posData = playerData.getPosData();
        // Any other count, such as zero or three, is rejected with the size error built for an
        // expected size of 2.
        if(posData.dataSize() != 2) {
            err.println(FeedbackMessage.ofPosDataSizeError(2));
            return;
        }
        World posDataWorld = posData.world();
        Vector3d pos0 = posData.getPos(0), pos1 = posData.getPos(1);
        // A size of 2 does not by itself guarantee filled slots, so the world and both positions
        // are checked separately.
        if(posDataWorld == null || pos0 == null || pos1 == null) {
            err.println("Some pos data is missing.");
            return;
        }
        var boundRegion = ShapeCreator.createCuboid(pos0, pos1);
        Selection selection = new Selection(posDataWorld, boundRegion, boundRegion.bound());

        PlayerDataUtils.setSelectionAndClearPosData(playerData, selection);
        PlayerDataUtils.updateParticleLine(playerData);
        out.println("Selected the cuboid.");
    }
}
