/*
 * Sorts timed events into buckets by how far their elapsed value lies into a fixed window, then
 * later collects the buckets' matches for the counter's name. record assigns each elapsed value of
 * an EventBatch to class 1, 4, 8 or 16 and skips any class not enabled in flags. It then appends
 * count entries stamped with a quantized time. _buildResult gathers matches from all four kinds of
 * bucket into one result, or returns null when none match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class SlidingWindowCounter {
    public final Bucket instantBucket;
    public final long windowSize;
    /**
     * Maps each distinct class-4 elapsed value, boxed as a Long, to its own Bucket, which is
     * created on first use.
     */
    public final HashMap lowerBuckets;
    /**
     * Keyed like lowerBuckets, but holds class-8 entries.
     */
    public final HashMap upperBuckets;
    /**
     * Bit mask of enabled classes 1, 4, 8 and 16. An event whose class bit is clear is not stored.
     */
    public final int flags;
    public final Bucket fullBucket;
    public final String label;
    public final String name;

    public SlidingWindowCounter(String name, String label, int flags, long windowSize) {
        this.name = name;
        this.label = label;
        this.flags = flags;
        this.windowSize = windowSize;
        this.instantBucket = new Bucket(0L, 1);
        this.lowerBuckets = new HashMap();
        this.upperBuckets = new HashMap();
        this.fullBucket = new Bucket(windowSize, 16);
    }

    /**
     * Returns the matches for value from every bucket in the map, sorted with SortComparator kind
     * 8. When no bucket matches, it returns null rather than an empty array.
     */
    public static Object[] collectMatches(String value, HashMap buckets) {
        ArrayList<BucketMatch> matches = new ArrayList<>();
        Iterator<Bucket> it = buckets.values().iterator();
        while (it.hasNext()) {
            BucketMatch match = it.next().find(value);
            if (match != null) {
                matches.add(match);
            }
        }
        ArrayList list = matches.isEmpty() ? null : matches;
        if (list == null) {
            return null;
        }
        Collection sorted = (Collection) CollectionUtils.sorted(list, new SortComparator((byte) 8));
        return sorted.toArray(new BucketMatch[0]);
    }

    public final void record(EventBatch capture) {
        int i;
        int i2;
        Iterator it = capture.timestamps.iterator();
        while (it.hasNext()) {
            long elapsed = ((Number) it.next()).longValue();
            int type = capture.type;
            long window = this.windowSize;
            // Unless the type is 8 or the window is 0, an elapsed value within 1 of the window, or
            // past it, snaps to the window. With a window of 100, both 99 and 150 become 100,
            // while 98 stays.
            if (!(type == 8 || window == 0 || window - elapsed >= 2)) {
                elapsed = window;
            }
            // The order of the checks matters: an elapsed value of zero is class 1 even for type
            // 8, and type 8 is checked before the full-window test.
            if (elapsed == 0) {
                i = 1;
            } else if (type == 8) {
                i = 8;
            } else if (elapsed == window) {
                i = 16;
            } else {
                i = 4;
            }
            if ((this.flags & i) != i) {
                // Bucket type not enabled by the flags: both are formatted as 6-bit binary, nothing is recorded.
                SynchronizedLazy lazy = ErrorReporter.instance;
                ErrorReporter errReporter = ErrorReporter.get();
                EnumSerializers.requireRadix(2);
                String value = Integer.toString(i & 63, 2);
                StringUtils.padStart(value, 6, '0');
                int capturedBucketType = this.flags;
                EnumSerializers.requireRadix(2);
                String value2 = Integer.toString(capturedBucketType & 63, 2);
                StringUtils.padStart(value2, 6, '0');
                errReporter.getClass();
            } else {
                // The stored time is (baseTime + 1) times 10 plus an offset taken from the batch
                // type, not the class. For example, baseTime 5 with type 16 gives 60 + 2 = 62, and
                // an unlisted type adds 9.
                long timestampMs = (((long) 1) + capture.baseTime) * ((long) 10);
                int eventType = capture.type;
                if (eventType == 1) {
                    i2 = 0;
                } else if (eventType == 4) {
                    i2 = 1;
                } else if (eventType == 8) {
                    i2 = 1;
                } else if (eventType != 16) {
                    i2 = 9;
                } else {
                    i2 = 2;
                }
                long quantizedMs = timestampMs + ((long) i2);
                Bucket bucket = null;
                if (i == 1) {
                    bucket = this.instantBucket;
                } else if (i == 4) {
                    BucketFactory mappingFunction = new BucketFactory(new BucketKey(elapsed, i, (byte) 0), (byte) 0);
                    Object computed = this.lowerBuckets.computeIfAbsent(Long.valueOf(elapsed), mappingFunction);
                    bucket = (Bucket) computed;
                } else if (i == 8) {
                    BucketFactory mappingFunction2 = new BucketFactory(new BucketKey(elapsed, i, (byte) 1), (byte) 1);
                    Object computed2 = this.upperBuckets.computeIfAbsent(Long.valueOf(elapsed), mappingFunction2);
                    bucket = (Bucket) computed2;
                } else if (i == 16) {
                    bucket = this.fullBucket;
                }
                Bucket bucket2 = bucket;
                if (bucket2 != null) {
                    // A count of zero or less adds nothing; otherwise count equal entries are
                    // appended.
                    int repeat = capture.count;
                    int n = 0;
                    while (n < repeat) {
                        bucket2.entries.add(new BucketEntry(quantizedMs, capture.event));
                        n++;
                    }
                }
            }
        }
    }

    /**
     * Returns null only when none of the four bucket kinds match the name. Otherwise it converts
     * ctx.seconds to milliseconds (3 becomes 3000) and adds the label, count and enabled flag.
     */
    public final BucketResult _buildResult(MatchContext ctx) {
        BucketMatch it = this.instantBucket.find(this.name);
        Object[] lower = collectMatches(this.name, this.lowerBuckets);
        Object[] upper = collectMatches(this.name, this.upperBuckets);
        BucketMatch full = this.fullBucket.find(this.name);
        if (it == null && lower == null && upper == null && full == null) {
            return null;
        }
        int count = ctx.count;
        long durationMs = ctx.seconds * 1000L;
        return new BucketResult(
                new BucketInfo(
                        this.label,
                        count,
                        new DurationMs(durationMs),
                        ctx.enabled
                ),
                it,
                lower,
                upper,
                full
        );
    }
}
