/*
 * Scoped flow coroutine that changes only how a throwable is judged as a cancellation cause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class CancelledChildJob extends ScopedFlowCoroutine {
    public CancelledChildJob(CoroutineContinuation continuation, CoroutineContext coroutineContextHolder2) {
        super(continuation, coroutineContextHolder2);
    }

    @Override
    public final boolean isCancellationCause(Throwable th) {
        // A ChildCancelledException gives true without calling cancelImpl, so it never starts that
        // cancellation path; any other throwable goes through cancelImpl.
        return th instanceof ChildCancelledException ? true : cancelImpl(th);
    }
}
