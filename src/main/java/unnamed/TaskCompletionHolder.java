/*
 * Completion holder around a ParsedMessage task: results and exceptions are written into that
 * task. The one-argument constructor also adds a TaskCallback listener to the given token's task.
 */
package unnamed;

public final class TaskCompletionHolder {
    public final ParsedMessage taskSource = new ParsedMessage();

    public TaskCompletionHolder(TaskCallback token) {
        TaskCallback callback = new TaskCallback(this, (byte) 26);
        ((ParsedMessage) token.task).addListener(TaskKeys.DEFAULT, new TaskCallback(token, callback));
    }

    public final void setException(Exception exception) {
        this.taskSource.setException(exception);
    }

    public final void setResult(Object result) {
        this.taskSource.setResult(result);
    }

    /**
     * Completes with the exception only if the task is still open. The complete flag is checked
     * and set under the task's lock, so only one of two racing completions takes effect, and
     * listeners are flushed after the lock is released. An already complete task returns without
     * flushing.
     */
    public final void trySetException(Exception exception) {
        ParsedMessage parsedMessage = this.taskSource;
        parsedMessage.getClass();
        // A null exception is rejected before the lock is taken.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (parsedMessage.lock) {
            if (!parsedMessage.complete) {
                parsedMessage.complete = true;
                parsedMessage.exception = exception;
            } else {
                return;
            }
        }
        parsedMessage.listeners.flush(parsedMessage);
    }

    public final void trySetResult(Object result) {
        this.taskSource.trySetResult(result);
    }

    /**
     * Registers no listener on any other task.
     */
    public TaskCompletionHolder() {}
}
