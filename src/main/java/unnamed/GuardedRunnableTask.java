/*
 * Runs a wrapped Runnable and, if it throws, records the throwable as the task's result and
 * finishes the task before rethrowing it.
 */
package unnamed;

public final class GuardedRunnableTask extends TaskBase implements Runnable {
    public final Runnable task;

    public GuardedRunnableTask(final Runnable runnable) {
        // Rejects a null runnable with NullPointerException at construction.
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final String describeTask() {
        return StringBuildersKt.concat3("task=[", this.task.toString(), "]");
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (final Throwable th) {
            ExceptionResult exceptionResult = new ExceptionResult(th);
            // Only the call that moves the result from null to the ExceptionResult finishes the
            // task. If a result was already set, finish is skipped, but the throwable is still
            // rethrown either way.
            if (TaskStates.state.compareAndSetResult(this, null, exceptionResult)) {
                TaskBase.finish(this);
            }
            throw th;
        }
    }
}
