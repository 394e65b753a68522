package tokyo.nakanaka.buildVoxCore.command.completionCandidates;

import java.util.Iterator;
import java.util.List;

/**
 * Suggests a few positive numbers; it does not check the value typed.
 */
public class PositiveDoubleCandidates implements Iterable<String> {
    @Override
    public Iterator<String> iterator() {
        return List.of("1", "2", "3", "4", "5").iterator();
    }
}
