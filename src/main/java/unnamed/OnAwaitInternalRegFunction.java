/*
 * Registers a select clause on a job's completion. It reads the job's state in a loop until one of
 * two things happens. If the state is still a JobParent and the job starts, it attaches a
 * completion handler to the pending owner. If the job has already finished, it stores the job's
 * result in the owner directly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class OnAwaitInternalRegFunction extends FunctionBase implements Function3 {
    public static final OnAwaitInternalRegFunction INSTANCE = new OnAwaitInternalRegFunction(3, ActiveJob.class, "onAwaitInternalRegFunc", "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ActiveJob activeJob = (ActiveJob) p0;
        PendingOwner pendingOwner = (PendingOwner) p1;
        AtomicReferenceFieldUpdater stateUpdater = ActiveJob.STATE_UPDATER;
        while (true) {
            Object state = activeJob.getState();
            if (state instanceof JobParent) {
                // A negative result from startInternal means the state changed between the read
                // and the start, so the loop reads the state again.
                if (activeJob.startInternal(state) >= 0) {
                    JobSupports jobSupports = new JobSupports(activeJob, pendingOwner);
                    pendingOwner.disposable = CoroutineLauncher.registerOnCompletion(activeJob, jobSupports);
                    break;
                }
            } else {
                // Failures are stored as they are; other final states are unboxed first.
                pendingOwner.result = !(state instanceof HandledFailure) ? CompletionValues.unbox(state) : state;
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public OnAwaitInternalRegFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
