/*
 * Coroutine timer with a fixed budget of 10000 ms. Elapsed time and the stopped flag are kept in
 * atomics. restartTimer cancels the coroutine launched last and, unless stopped, launches a new
 * DelayedFlagLambda in the scope for the time that is left.
 */
package unnamed;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.AbstractCoroutine;

import kotlinx.coroutines.CoroutineScope;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class TimerController {
    /**
     * The most recently launched coroutine, kept so the next restart can cancel it; it is null
     * before the first launch.
     */
    public AbstractCoroutine job;
    public final CoroutineScope scope;
    public final AnalyticsTracker2 dispatcherProvider;
    public final StateRepository repository;

    public final AtomicLong startTime = new AtomicLong(0L);
    public final AtomicLong elapsedMs = new AtomicLong(0L);
    public final AtomicBoolean isStopped = new AtomicBoolean(false);

    public TimerController(
        CoroutineScope scope,
        AnalyticsTracker2 dispatcherProvider,
        StateRepository repository
    ) {
        Objects.requireNonNull(repository);
        this.scope = scope;
        this.dispatcherProvider = dispatcherProvider;
        this.repository = repository;
    }

    public final void restartTimer() {
        if (!this.isStopped.get()) {
            Job job = this.job;
            if (job != null) {
                job.cancel(null);
            }
            // For example, 3500 ms elapsed leaves 6500 ms. At exactly 10000 ms a zero-length run
            // is still launched. Beyond 10000 ms the old job is cancelled, nothing new is
            // launched, and the field keeps the cancelled job.
            long remaining = 10000L - this.elapsedMs.get();
            if (remaining >= 0L) {
                DelayedFlagLambda eager = new DelayedFlagLambda(remaining, this, null);
                this.job = CoroutineLauncher.launch(this.scope, null, null, eager, 3);
            }
        }
    }
}
