/*
 * Abstract base for work that subclasses do in process, with await letting a coroutine suspend
 * until resumed elsewhere. await wraps the caller's intercepted continuation in a cancellable
 * handle, stores it in continuation so other code can resume it, and registers a cancellation
 * handler that refers back to this runner.
 */
package unnamed;

import kotlin.Unit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SuspendableRunner {
    public final AnalyticsEvent5 owner;
    public final AtomicBoolean started;
    public ContinuationHandle continuation;

    public SuspendableRunner(AnalyticsEvent5 scope) {
        this.owner = scope;
        // started begins as true.
        this.started = new AtomicBoolean(true);
    }

    public abstract Object process(FlowCollector2 flowCollector2, long j, long j2, long j3, Continuation2 continuation2);

    public final Object await(Continuation2 continuation2) {
        ContinuationHandle continuationIntercepted = new ContinuationHandle(1, ContinuationUtils.intercepted(continuation2));
        continuationIntercepted.initCancellability();
        // Stored before getResult so the handle can be found and resumed once the caller suspends.
        this.continuation = continuationIntercepted;
        continuationIntercepted.invokeOnCancellation(new MultiCaseFunction(this, (byte) 19));
        Object result = continuationIntercepted.getResult();
        // COROUTINE_SUSPENDED goes back to the coroutine machinery; any other outcome yields Unit,
        // whatever the result value.
        if (result == CoroutineMarkers.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
