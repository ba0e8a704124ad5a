/*
 * Decorates a ScheduledExecutorService. Each scheduled job is wrapped in a task object, scheduled
 * on the delegate and returned as a ScheduledListenableFuture that pairs that task with the
 * delegate's own future. Plain execution goes through the ForwardingExecutor base, which receives
 * the same delegate.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class WrappingScheduledExecutor extends ForwardingExecutor implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate;

    public WrappingScheduledExecutor(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public final ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // The Runnable is adapted to a Callable returning null, so both one-shot schedule
        // overloads share TrustedTask.
        TrustedTask task = new TrustedTask(Executors.callable(runnable, (Object) null));
        return new ScheduledListenableFuture(task, this.delegate.schedule(task, delay, timeUnit));
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        // Periodic jobs wrap the Runnable in RunnableTask rather than TrustedTask; the same task
        // instance is given to the delegate and to the returned future.
        RunnableTask runnableTask = new RunnableTask(runnable);
        return new ScheduledListenableFuture(runnableTask, this.delegate.scheduleAtFixedRate(runnableTask, initialDelay, period, timeUnit));
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        RunnableTask runnableTask = new RunnableTask(runnable);
        return new ScheduledListenableFuture(runnableTask, this.delegate.scheduleWithFixedDelay(runnableTask, initialDelay, delay, timeUnit));
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
        TrustedTask task = new TrustedTask(callable);
        return new ScheduledListenableFuture(task, this.delegate.schedule(task, delay, timeUnit));
    }
}
