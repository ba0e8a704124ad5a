/*
 * A CompletableFuture tied to a coroutine Job. Cancelling it with interruption allowed also
 * cancels the Job.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import kotlinx.coroutines.Job;

public final class CancellableFuture extends CompletableFuture {
    public final Job job;

    public CancellableFuture(Job job) {
        this.job = job;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // When mayInterruptIfRunning is false, only the future is marked cancelled and the Job
        // keeps running.
        if (mayInterruptIfRunning) {
            this.job.cancel(null);
        }

        return super.cancel(mayInterruptIfRunning);
    }
}
