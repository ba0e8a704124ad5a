/*
 * Minimal CoroutineScope that hands back the exact context given to its constructor. Coroutines
 * launched in it inherit that context, including any job or dispatcher it holds.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeHolder implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CoroutineScopeHolder(CoroutineContext coroutineContextHolder2) {
        this.coroutineContext = coroutineContextHolder2;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ')';
    }
}
