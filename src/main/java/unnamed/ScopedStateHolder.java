/*
 * Throttled source over a StateSource that adds nothing beyond its constructor.
 */
package unnamed;

public final class ScopedStateHolder extends ThrottledSource {
    public ScopedStateHolder(StateSource source) {
        super(source);
    }
}
