/*
 * Wraps a Runnable as a Guava AbstractFuture. If run's task throws, the future is first completed
 * with that throwable and the throwable is then rethrown to the caller.
 */
package unnamed;

public final class RunnableTask extends com.google.common.util.concurrent.AbstractFuture implements Runnable {
    public final Runnable task;

    public RunnableTask(Runnable task) {
        // Rejects a null task at construction rather than when run is called.
        task.getClass();
        this.task = task;
    }

    @Override
    public final String pendingToString() {
        return "task=[" + this.task + "]";
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            setException(th);
            throw th;
        }
    }
}
