/*
 * Sortable task entry: entries with a payload order before those without, two payload-less entries
 * compare equal, and among entries with payloads lower priority comes first, with sequence
 * breaking ties.
 */
package unnamed;

public final class ScheduledTask2 implements Comparable {
    public int priority;
    public long sequence;
    public Object payload;
    public final androidx.media3.exoplayer.PlayerMessage scheduler;

    public ScheduledTask2(androidx.media3.exoplayer.PlayerMessage scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final int compareTo(Object other) {
        ScheduledTask2 o = (ScheduledTask2) other;
        int difference;
        // True when exactly one of the two has a payload; that one sorts first.
        if (this.payload == null != (o.payload == null)) {
            return this.payload != null ? -1 : 1;
        }
        if (this.payload == null) {
            return 0;
        }

        difference = this.priority - o.priority;
        if (difference != 0) {
            return difference;
        }
        return Long.compare(this.sequence, o.sequence);
    }
}
