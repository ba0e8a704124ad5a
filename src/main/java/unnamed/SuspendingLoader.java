/*
 * Suspending action that wraps itself in a MultiTask and a TaskCoroutine, then runs them through
 * CoroutineLauncher.runWithContext with an empty coroutine context, passing the caller's
 * continuation on.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class SuspendingLoader implements SuspendAction {

    public final DataRepository repository;
    public final DispatcherProvider dispatcher;

    public SuspendingLoader(DataRepository repository, DispatcherProvider dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object execute(Resumable continuation) {
        MultiTask task = new MultiTask(this, (byte) 0);
        // The continuation must be a Continuation2, or this cast throws ClassCastException.
        Continuation2 impl = (Continuation2) continuation;
        TaskCoroutine coroutine = new TaskCoroutine(task, null);
        return CoroutineLauncher.runWithContext(EmptyCoroutineContext.INSTANCE, coroutine, impl);
    }
}
