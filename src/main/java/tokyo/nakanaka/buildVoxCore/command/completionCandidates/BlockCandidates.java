package tokyo.nakanaka.buildVoxCore.command.completionCandidates;

import java.util.Iterator;

import tokyo.nakanaka.buildVoxCore.BuildVoxSystem;

/**
 * Completes a block with the host's block ids.
 */
public class BlockCandidates implements Iterable<String> {
    @Override
    public Iterator<String> iterator() {
        return BuildVoxSystem.blockIds().iterator();
    }
}
