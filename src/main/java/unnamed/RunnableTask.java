package unnamed;

public final class RunnableTask extends TrackedFuture implements Runnable {
    public final Runnable task;

    public RunnableTask(Runnable task) {
        task.getClass();
        this.task = task;
    }

    @Override
    public final String describePending() {
        return "task=[" + this.task + "]";
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            // The failure is recorded on the future before rethrowing, so both the caller of run
            // and anyone waiting on the future see it.
            setFailure(th);
            throw th;
        }
    }
}
