package tokyo.nakanaka.buildVoxCore.command;

/**
 * The outcome of an edit; the bv commands fill the count of blocks changed and pass 0 for the rest.
 */
public record EditExit(int blockCount, int skippedCount, int failedCount) {
}
