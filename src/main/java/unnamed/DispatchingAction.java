/*
 * Runs one of three kinds of target, chosen by a type byte given at construction. Type 0 runs a
 * Task3, type 1 invokes a Callback2's callback, and any other value prepares a Transition2 and
 * then runs its task.
 */
package unnamed;

public final class DispatchingAction implements Action3 {

    // Selects which kind of target this action runs
    public final byte type;
    public final Object target;

    public DispatchingAction(Object target, byte kind) {
        type = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (type) {
            case 0: {
                Task3 task = (Task3) target;
                task.run();
                break;
            }
            case 1: {
                Callback2 callback = (Callback2) target;
                callback.callback.invoke();
                break;
            }
            // Every value other than 0 and 1 lands here, so target must then be a Transition2 or
            // the cast throws ClassCastException.
            default: {
                Transition2 transition = (Transition2) target;
                transition.prepare();
                transition.task.run();
                break;
            }
        }
    }
}
