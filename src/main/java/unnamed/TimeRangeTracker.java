/*
 * Tracks one pending slot in an ActionHandler2 session: matches claims it while pendingTime is
 * negative, and encode releases it.
 */
package unnamed;

public final class TimeRangeTracker extends EncoderBase {
    public long pendingTime;
    public PendingWaiter pendingRange;

    @Override
    public final boolean matches(TaskContext context) {
        ActionHandler2 session = (ActionHandler2) context;
        if (this.pendingTime >= 0) {
            return false;
        }
        // Records the session's next index and lowers minIndex to that index when it is smaller.
        long index = session.nextIndex;
        if (index < session.minIndex) {
            session.minIndex = index;
        }
        this.pendingTime = index;
        return true;
    }

    @Override
    public final ContinuationRef[] encode(TaskContext context) {
        ActionHandler2 session = (ActionHandler2) context;
        // Resets pendingTime to -1 before releasing, so matches can claim a slot again afterwards.
        long time = this.pendingTime;
        this.pendingTime = -1L;
        this.pendingRange = null;
        return session.releaseSlot(time);
    }
}
