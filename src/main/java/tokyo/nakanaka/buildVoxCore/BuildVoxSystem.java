package tokyo.nakanaka.buildVoxCore;

import java.util.Set;
import java.util.TreeSet;

import tokyo.nakanaka.buildVoxCore.world.Block;

/**
 * Holds what the host hands in once at start: its block ids.
 */
public class BuildVoxSystem {
    public interface BlockParser {
        /**
         * Returns the block of the id, or throws IllegalArgumentException for an unknown id.
         */
        Block parse(String text);
    }

    private static Set<String> blockIds = Set.of();

    public static void setBlockIds(Set<String> blockIds) {
        BuildVoxSystem.blockIds = new TreeSet<>(blockIds);
    }

    public static Set<String> blockIds() {
        return blockIds;
    }

    public static BlockParser blockParser() {
        return text -> {
            if(!blockIds.contains(text)) {
                throw new IllegalArgumentException("Unknown block: " + text);
            }
            return new Block(text);
        };
    }
}
