/*
 * Deferred action that, when invoked, enqueues one work request as unique work named $name using
 * ExistingWorkPolicy.KEEP. If an unfinished chain with that name already exists, it is kept and
 * the new request is dropped. The request is wrapped in a one-element WorkContinuationImpl and
 * handed straight to EnqueueRunnable.enqueue.
 */
package unnamed;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.EnqueueRunnable;
import kotlin.Unit;
import java.util.List;

public final class EnqueueUniquelyNamedPeriodicAction extends LambdaBase implements NoArgAction {
    final String $name;
    final WorkManagerImpl $this_enqueueUniquelyNamedPeriodic;
    final WorkRequest $workRequest;

    public EnqueueUniquelyNamedPeriodicAction(WorkManagerImpl workScheduler, WorkRequest periodicWorkSpec, String str) {
        super(0);
        this.$workRequest = periodicWorkSpec;
        this.$this_enqueueUniquelyNamedPeriodic = workScheduler;
        this.$name = str;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        List requests = DelayHelper2.listOf(this.$workRequest);
        EnqueueRunnable.enqueue(new WorkContinuationImpl(this.$this_enqueueUniquelyNamedPeriodic, this.$name, ExistingWorkPolicy.KEEP, requests));
        return Unit.INSTANCE;
    }
}
