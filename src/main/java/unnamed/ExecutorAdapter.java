/*
 * Routes each submitted task to one of three kinds of target. The mode byte picks the route: mode
 * 0 hands the task, wrapped in a RunnableWrapper, to another Executor; mode 1 posts it to the
 * handler of a ViewHandlerHolder; any other mode posts it to a MainLooperHandler. The no-argument
 * constructor builds the main-looper route.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final byte mode;
    public final Object target;

    public ExecutorAdapter() {
        this.mode = (byte) 2;
        // The no-argument form always pairs mode 2 with a handler bound to the main Looper, so its
        // tasks go through the default branch.
        MainLooperHandler mainLooperHandler = new MainLooperHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.target = mainLooperHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        Object obj = this.target;
        // The cast in each branch fails with ClassCastException when the target's type does not
        // match the mode.
        switch (this.mode) {
            case 0:
                ((Executor) obj).execute(new RunnableWrapper(runnable, (byte) 0));
                return;
            case 1:
                ((ViewHandlerHolder) obj).handler.post(runnable);
                return;
            default:
                ((MainLooperHandler) obj).post(runnable);
                return;
        }
    }

    /**
     * The caller must pass a delegate whose type fits the mode, because execute casts the target
     * for that mode.
     */
    public ExecutorAdapter(Object delegate, byte mode) {
        this.mode = mode;
        this.target = delegate;
    }
}
