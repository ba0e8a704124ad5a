package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * Scope around one fixed context; toString shows that context.
 */
public final class CoroutineScopeHolder implements CoroutineScope {
    public final CoroutineContextHolder2 coroutineContext;

    public CoroutineScopeHolder(CoroutineContextHolder2 coroutineContextHolder2) {
        this.coroutineContext = coroutineContextHolder2;
    }

    @Override
    public final CoroutineContextHolder2 getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ')';
    }
}
