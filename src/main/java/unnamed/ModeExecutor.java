/*
 * Executor that runs the command at once on the calling thread when mode is 0. For any other mode
 * it drops the command without running or queueing it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ModeExecutor implements Executor {
    public final byte mode;

    public ModeExecutor(byte mode) {
        this.mode = mode;
    }

    private final void discard(Runnable runnable) {
    }


    @Override
    public final void execute(Runnable command) {

        switch(mode) {
            case 0:
            {
                command.run();
                return;
            }
            default:
            {
                return;
            }
        }
    }
}
