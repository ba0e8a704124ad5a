/*
 * Runs each task by posting it to a Handler bound to the main looper, so tasks run later on the
 * main thread in posting order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final byte variant;
    public final Handler handler;

    public MainThreadExecutor(byte variant) {
        this.variant = variant;
        // Both branches build the same handler; variant only picks the case.
        switch (variant) {
            case 1:
                this.handler = new Handler(Looper.getMainLooper());
                break;
            default:
                this.handler = new Handler(Looper.getMainLooper());
                break;
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        byte variant = this.variant;
        Handler handler = this.handler;
        // Every variant posts the same way, and the boolean that post returns is not checked.
        switch (variant) {
            case 0:
                handler.post(runnable);
                return;
            default:
                handler.post(runnable);
                return;
        }
    }
}
