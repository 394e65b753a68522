/*
 * Builds the text the commands print to the player, each message formed from the one value it
 * reports: a block id, a required pos data size, an edit's block count or an axis.
 */
package tokyo.nakanaka.buildVoxCore;

import tokyo.nakanaka.buildVoxCore.command.Axis;
import tokyo.nakanaka.buildVoxCore.command.EditExit;

/**
 * The messages the commands print to the player.
 */
public class FeedbackMessage {
    public static String ofBlockParseError(String block) {
        return "Invalid block: " + block;
    }

    public static String ofPosDataSizeError(int size) {
        return "The pos data size must be " + size + ".";
    }

    /**
     * Only the block count of the exit is printed; its skipped and failed counts are not shown.
     */
    public static String ofSetExit(EditExit exit) {
        return "Set " + exit.blockCount() + " blocks.";
    }

    public static String ofCutExit(EditExit exit) {
        return "Cut " + exit.blockCount() + " blocks.";
    }

    /**
     * The axis prints as its enum name, as in "along the X axis".
     */
    public static String ofReflectExit(Axis axis) {
        return "Reflected the selection along the " + axis + " axis.";
    }
}
