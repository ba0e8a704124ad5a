/*
 * Runs a NoArgAction as a Runnable: each call to run calls the action's invoke exactly once.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final NoArgAction action;
    public final byte kind;

    public ActionRunnable(NoArgAction noArgAction, byte b) {
        this.kind = b;
        this.action = noArgAction;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        NoArgAction noArgAction = this.action;
        // Every branch, default included, makes the same single invoke call, so the value of kind
        // does not change what run does.
        switch (kind) {
            case 0:
                noArgAction.invoke();
                break;
            case 1:
                noArgAction.invoke();
                break;
            case 2:
                noArgAction.invoke();
                break;
            case 3:
                noArgAction.invoke();
                break;
            default:
                noArgAction.invoke();
                break;
        }
    }
}
