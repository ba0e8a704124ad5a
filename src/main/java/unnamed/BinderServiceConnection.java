/*
 * Service connection that hands the bound binder, together with this connection, to a task on a
 * shared static pool, while takeBinder lets one caller wait on a one-slot queue for a binder.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BinderServiceConnection implements ServiceConnection {
    /**
     * Core size 0 with a 2048-slot queue means tasks line up behind a single worker; more threads,
     * up to 3, start only once the queue is full, and tasks beyond that are dropped silently by
     * DiscardPolicy.
     */
    public static final ThreadPoolExecutor executor;
    public boolean connected = false;
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<>(1);

    static {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(2048);
        ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
        TimeUnit unit = TimeUnit.SECONDS;
        executor = new ThreadPoolExecutor(0, 3, 60L, unit, queue, policy);
    }

    /**
     * The first call blocks until a binder is queued. Every later call throws IllegalStateException
     * without waiting.
     */
    public final IBinder takeBinder() throws InterruptedException {
        if (!this.connected) {
            // Set before take, so a second caller throws at once even while the first is still
            // waiting.
            this.connected = true;
            return (IBinder) this.binderQueue.take();
        }
        throw new IllegalStateException();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        SwipeDismissTask task = new SwipeDismissTask(this, binder, (byte) 21);
        executor.execute(task);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        System.currentTimeMillis();
    }
}
