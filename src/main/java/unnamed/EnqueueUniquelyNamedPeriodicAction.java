package unnamed;

import kotlin.Unit;
import java.util.List;

/**
 * Enqueues one periodic request as a unique chain under $name.
 */
public final class EnqueueUniquelyNamedPeriodicAction extends LambdaBase implements NoArgAction {
    final String $name;
    final WorkScheduler $this_enqueueUniquelyNamedPeriodic;
    final PeriodicWorkSpec $workRequest;

    public EnqueueUniquelyNamedPeriodicAction(WorkScheduler workScheduler, PeriodicWorkSpec periodicWorkSpec, String str) {
        super(0);
        this.$workRequest = periodicWorkSpec;
        this.$this_enqueueUniquelyNamedPeriodic = workScheduler;
        this.$name = str;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        // The chain always holds exactly this one request.
        List requests = DelayHelper2.listOf(this.$workRequest);
        // Each call builds and enqueues a new chain with the same scheduler, name and request.
        WorkEnqueuer.enqueue(new UniqueWorkChain(this.$this_enqueueUniquelyNamedPeriodic, this.$name, 2, requests, 0));
        return Unit.INSTANCE;
    }
}
