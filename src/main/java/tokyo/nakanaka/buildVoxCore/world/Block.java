package tokyo.nakanaka.buildVoxCore.world;

/**
 * A block, named by the host's block id.
 */
public record Block(String id) {
}
