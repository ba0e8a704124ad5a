/*
 * An event loop that keeps a use count and a lazily created task queue, while subclasses supply
 * processNext and shutdown. runQueuedTask runs at most one queued task on the calling thread.
 * decreaseCount calls shutdown once the count drops to zero or below, provided a non-upper
 * increase has been recorded.
 */
package unnamed;

public abstract class LimitedEventLoop extends CoroutineContextHolder {
    public static final int initMarker;

    // Upper 32 bits and lower bits count two separate kinds of use.
    public long count;
    public boolean shutdownOnIdle;
    public SlidingBuffer queue;

    static {
        initMarker = 0;
    }

    @Override
    public final CoroutineContextHolder C(int i) {
        PairBase.q(i);
        return this;
    }

    public abstract long processNext();

    public final void decreaseCount(boolean upper) {
        // An upper use moves the count by 2^32. For example, a count of 4294967297 decreased with
        // upper becomes 1, which still keeps shutdown from running.
        long remaining = this.count - (upper ? 4294967296L : 1L);
        this.count = remaining;
        if (remaining <= 0 && this.shutdownOnIdle) {
            shutdown();
        }
    }

    public final void increaseCount(boolean upper) {
        this.count += upper ? 4294967296L : 1L;
        if (upper) {
            return;
        }
        // Only a lower increase arms shutdownOnIdle, and nothing in this class clears it.
        this.shutdownOnIdle = true;
    }

    public final void enqueue(y04 task) {
        SlidingBuffer buffer = this.queue;
        if (buffer == null) {
            buffer = new SlidingBuffer();
            this.queue = buffer;
        }
        buffer.addLast(task);
    }

    public abstract void shutdown();

    public final boolean runQueuedTask() {
        SlidingBuffer buffer = this.queue;
        if (buffer == null) {
            return false;
        }
        // A missing or empty queue returns false, so a caller can keep calling until false.
        y04 task = (y04) (buffer.isEmpty() ? null : buffer.removeFirst());
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
