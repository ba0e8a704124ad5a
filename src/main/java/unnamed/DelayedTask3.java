/*
 * Timed task that, when run, resumes a waiting coroutine continuation with Unit directly on the
 * given ThreadProvider, without another dispatch.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
public final class DelayedTask3 extends TimedTask {

    public final ThreadProvider eventLoop;

    public final CancellableContinuation continuation;

    public DelayedTask3(ThreadProvider thread, long timedTask, CancellableContinuation cancellableContinuation) {
        // The long is handed to TimedTask unchanged.
        super(timedTask);
        this.eventLoop = thread;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void run() {
        ThreadProvider thread = this.eventLoop;
        Unit unit = Unit.INSTANCE;
        CancellableContinuation cancellableContinuation = this.continuation;
        // resumeUndispatched runs the continuation in the current call stack instead of scheduling
        // it.
        cancellableContinuation.resumeUndispatched(thread, unit);
    }

    @Override
    public final String toString() {
        // Appends the continuation's text to the base description for debugging.
        return super.toString() + String.valueOf(this.continuation);
    }
}
