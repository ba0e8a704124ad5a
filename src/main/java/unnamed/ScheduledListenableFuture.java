/*
 * Pairs a listenable future, which owns the result, the listeners and the cancellation state, with
 * a scheduled future that supplies the delay and ordering. Result, completion and cancellation
 * queries go to listenable, while getDelay and compareTo go to scheduled, so sorting follows the
 * schedule.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledListenableFuture extends BaseFuture implements ScheduledFuture, Delayed2, Future {

    public final Listenable listenable;

    public final ScheduledFuture scheduled;

    public ScheduledListenableFuture(Listenable listenable, ScheduledFuture scheduled) {
        super((byte) 5);
        this.listenable = listenable;
        this.scheduled = scheduled;
    }

    @Override
    public final Object getPayload() {
        // The payload exposed is the listenable, not the scheduled future.
        return this.listenable;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.listenable.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancels listenable first and cancels scheduled only if that succeeded, so an already
        // finished or cancelled listenable leaves the scheduled task alone. The returned value
        // reflects the listenable only.
        boolean cancelListenable = cancelListenable(mayInterruptIfRunning);
        if (cancelListenable) {
            this.scheduled.cancel(mayInterruptIfRunning);
        }
        return cancelListenable;
    }

    @Override
    public final int compareTo(Object obj) {
        // A non-Delayed argument throws ClassCastException.
        Delayed delayed = (Delayed) obj;
        return this.scheduled.compareTo(delayed);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.listenable.get();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.scheduled.getDelay(timeUnit);
    }

    public final boolean cancelListenable(boolean mayInterruptIfRunning) {
        return this.listenable.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isCancelled() {
        return this.listenable.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.listenable.isDone();
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.listenable.get(j, timeUnit);
    }
}
