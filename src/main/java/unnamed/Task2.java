/*
 * A cancellable task that exposes its source, parent, state, handler and completion.
 */
package unnamed;

public interface Task2 {

    TaskSource getSource();

    Task2 getParent();

    TaskState getState();

    TaskState getHandler();

    void cancel();

    boolean isDone();

}
