/*
 * Callback invoked with a Throwable when a worker stops. It first records the stop reason carried
 * by a WorkerStoppedException on the worker. If tracing is enabled and a tag is set, it then ends
 * a trace section keyed by the work item's hash code and that tag. It returns Unit in every case.
 */
package unnamed;

import kotlin.Unit;
import androidx.work.impl.WorkerStoppedException;

public final class WorkerStopTraceHandler extends LambdaBase implements OneArgFunction {
    final BackgroundWorker worker;
    final boolean isTracingEnabled;
    final String traceTag;
    final OuterState outerState;

    public WorkerStopTraceHandler(BackgroundWorker worker, boolean isTracingEnabled, String traceTag, OuterState outerState) {
        super(1);
        this.worker = worker;
        this.isTracingEnabled = isTracingEnabled;
        this.traceTag = traceTag;
        this.outerState = outerState;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable cause = (Throwable) p1;
        // A null or any other throwable fails this check, so no reason is recorded for it.
        boolean stoppedByRunAttemptCount = p1 instanceof WorkerStoppedException;
        BackgroundWorker worker = this.worker;

        if (stoppedByRunAttemptCount) {
            int reason = ((WorkerStoppedException) cause).getReason();
            // Stores the reason only while stopReason still holds -256, so the first recorded
            // reason is kept and later ones are ignored.
            worker.stopReason.compareAndSet(-256, reason);
        }

        if (!isTracingEnabled) {
            return Unit.INSTANCE;
        }
        if (traceTag == null) {
            return Unit.INSTANCE;
        }

        OuterState outerState = this.outerState;
        Tracer tracer = outerState.tracer;

        // The section id comes from the work item's hashCode, so the same work item always yields
        // the same id.
        int id = outerState.workItem.hashCode();
        String tag = traceTag;
        CharsetUtil.endTraceSection(id, tag);
        return Unit.INSTANCE;
    }
}
