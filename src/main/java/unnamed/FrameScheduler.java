/*
 * Keeps one frame scheduler per thread, holding a listener, a frame clock, a callback list, two
 * callbacks bound to this instance, a running flag and a scale. getInstance is the lazy per-thread
 * entry point.
 */
package unnamed;

import java.util.ArrayList;

public final class FrameScheduler {
    public static final ThreadLocal threadInstance = new ThreadLocal();
    public qb6 listener;
    public final d4d frameClock = new d4d(0);
    public final ArrayList callbacks = new ArrayList();
    public final tgb frameCallback = new tgb(this, (byte) 4);
    public final a8 commitCallback = new a8(this, (byte) 4);
    /**
     * The scheduler starts idle at scale 1.0.
     */
    public boolean isRunning = false;
    public float scale = 1.0F;
    public final eqa provider;

    public FrameScheduler(eqa provider) {
        this.provider = provider;
    }

    /**
     * The first call on a thread creates and stores a scheduler. Later calls on the same thread
     * return that object, while other threads get their own.
     */
    public static FrameScheduler getInstance() {
        ThreadLocal threadLocal = threadInstance;
        if (threadLocal.get() == null) {
            threadLocal.set(new FrameScheduler(new eqa((byte) 3)));
        }
        return (FrameScheduler) threadLocal.get();
    }
}
