/*
 * Thread-safe tally of a stream's total and acknowledged amounts, with the unacknowledged amount
 * derived as their difference. Updates and reads both lock on the counter itself.
 */
package unnamed;

public final class WindowCounter {
    public long acknowledged;
    public final int streamId;
    public long total;

    public WindowCounter(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Adds non-negative deltas to both fields under the counter's lock. Mask bit 1 zeroes the
     * total delta and bit 2 zeroes the acknowledged delta; e.g. mask 1 with deltas 5 and 3 adds
     * only 3 to acknowledged.
     */
    public static void update(WindowCounter windowCounter, long totalDelta, long acknowledgedDelta, int mask) {
        if ((mask & 1) != 0) {
            totalDelta = 0;
        }
        if ((mask & 2) != 0) {
            acknowledgedDelta = 0;
        }
        synchronized (windowCounter) {
            // A negative delta throws IllegalStateException. Acknowledged exceeding total also
            // throws, but only after both fields have been changed.
            if (totalDelta < 0) {
                throw new IllegalStateException("Check failed.");
            } else if (acknowledgedDelta >= 0) {
                windowCounter.total += totalDelta;
                windowCounter.acknowledged += acknowledgedDelta;
                if (windowCounter.acknowledged > windowCounter.total) {
                    throw new IllegalStateException("Check failed.");
                }
            } else {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    /**
     * Synchronized so that total and acknowledged are read as one consistent pair.
     */
    public final synchronized long getUnacknowledged() {
        return this.total - this.acknowledged;
    }

    @Override
    public final String toString() {
        return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + getUnacknowledged() + ")";
    }
}
