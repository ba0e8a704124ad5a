/*
 * Holds a required task name for toString and leaves the boolean execute step, run against a state
 * holder, visibility handler and context, to subclasses.
 */
package unnamed;

public abstract class ServiceTask {
    public final TaskName name;

    public ServiceTask(TaskName name) {
        name.getClass();
        this.name = name;
    }

    @Override
    public final String toString() {
        return name.describe();
    }

    public abstract boolean execute(Typed stateHolder, Visible visibilityHandler, DeclarationContext context);
}
