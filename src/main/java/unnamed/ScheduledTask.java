/*
 * Defers work through the scheduler's executor using the stored delay and unit. Mode 0 treats work
 * as a Runnable and wraps it in a ScheduledRunnable; every other mode treats it as a Callable and
 * wraps it in a TaskCallable. Both wrappers get the scheduler and the holder passed to schedule.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask implements ScheduledAction {
    public final byte mode;
    public final DelegatingScheduler scheduler;
    public final Object work;
    public final long delay;
    public final TimeUnit unit;

    public ScheduledTask(DelegatingScheduler scheduler, Object work, long delay, TimeUnit unit, byte mode) {
        this.mode = mode;
        this.scheduler = scheduler;
        this.work = work;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture schedule(TypedHolder2 holder) {
        byte mode = this.mode;
        TimeUnit unit = this.unit;
        long delay = this.delay;
        Object work = this.work;
        DelegatingScheduler scheduler = this.scheduler;
        // A work object that does not match its mode fails with a ClassCastException here.
        switch (mode) {
            case 0:
                Runnable runnable = (Runnable) work;
                // The wrapper, not the raw runnable, is scheduled, so the holder supplied for this
                // call travels with the task.
                return scheduler.executor.schedule(new ScheduledRunnable(scheduler, runnable, holder, (byte) 1), delay, unit);
            default:
                Callable callable = (Callable) work;
                return scheduler.executor.schedule(new TaskCallable(scheduler, callable, holder, (byte) 0), delay, unit);
        }
    }
}
