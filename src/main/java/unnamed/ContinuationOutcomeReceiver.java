/*
 * Adapts an Android OutcomeReceiver callback into resuming a coroutine continuation. The inherited
 * AtomicBoolean records whether an outcome has arrived. Through compareAndSet, only the first of
 * onResult or onError resumes the continuation, and any later callback is ignored.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationOutcomeReceiver
        extends AtomicBoolean
        implements OutcomeReceiver {

    private final Continuation<Object> continuation;

    public ContinuationOutcomeReceiver(CancellableContinuation continuation) {
        // False means no outcome has been delivered yet.
        super(false);
        this.continuation = continuation;
    }

    @Override
    public final void onError(Throwable error) {
        // Only the first outcome resumes the continuation
        if (this.compareAndSet(false, true)) {
            // The error is wrapped as a failure result, so the suspended caller resumes by
            // throwing it.
            this.continuation.resumeWith(ResultKt.createFailure(error));
        }
    }

    @Override
    public final void onResult(Object result) {
        if (this.compareAndSet(false, true)) {
            // The result is passed straight through as the success value.
            this.continuation.resumeWith(result);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ")";
    }
}
