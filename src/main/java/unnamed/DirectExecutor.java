/*
 * An executor that runs each command at once on the calling thread; a null command throws
 * NullPointerException from getClass.
 */
package unnamed;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable command) {
        command.getClass();
        command.run();
    }

    @Override
    public final String toString() {
        return "DirectExecutor";
    }
}
