/*
 * Base for tasks that carry an active flag and a timeout in milliseconds, with subclasses defining
 * how they schedule and cancel.
 */
package unnamed;

public abstract class TimedTask2 extends DatabaseVersionHelper {
    public boolean active;
    public long timeoutMillis;

    public abstract void cancelTask();

    public abstract void schedule();
}
