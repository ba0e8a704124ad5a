/*
 * Implements Background with a destroy method that does nothing.
 */
package unnamed;

public final class NoOpDisposable implements Background {
    @Override // unnamed.Background
    public final void destroy() {
    }
}
