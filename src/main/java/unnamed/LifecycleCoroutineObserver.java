/*
 * Ties a coroutine context to a lifecycle. The context is cancelled at construction if the
 * lifecycle is already destroyed, or later on the first event seen at the destroyed state, when
 * the observer also unregisters itself.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class LifecycleCoroutineObserver implements EventListener8, ScopeProvider {
    public final StateHolder4 lifecycle;
    public final CoroutineContext coroutineContext;

    public LifecycleCoroutineObserver(StateHolder4 lifecycle, CoroutineContext coroutineContext) {
        lifecycle.getClass();
        coroutineContext.getClass();
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        // A lifecycle that is already destroyed cancels the context at once rather than waiting
        // for an event.
        if (lifecycle.getCurrentState() == androidx.lifecycle.Lifecycle.State.DESTROYED) {
            CoroutineLauncher.cancel(coroutineContext, null);
        }
    }

    @Override
    public final void onEvent(androidx.lifecycle.LifecycleOwner lifecycleSource, androidx.lifecycle.Lifecycle.Event lifecycleEvent) {
        StateHolder4 lifecycle = this.lifecycle;
        // Destroyed is the lowest lifecycle state, so this test matches only destroyed.
        if (lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            CoroutineLauncher.cancel(this.coroutineContext, null);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
