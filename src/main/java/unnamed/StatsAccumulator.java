/*
 * Folds one event into a StatsSnapshot as a mapper step. The event is a type byte, a key, a delta
 * and a duration. Per (type, key) counters are created on first use and then increased. When the
 * duration is positive, an interval ending now is merged into the owner's TreeMap, where each
 * range is stored under both its start key and its end key. The same snapshot object is returned,
 * and null input gives null.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class StatsAccumulator implements Mapper {
    public final ReflectionUtil owner;
    public final byte type;
    public final String key;
    public final int delta;
    public final long durationMs;

    public StatsAccumulator(ReflectionUtil owner, byte type, String key, int delta, long durationMs) {
        this.owner = owner;
        this.type = type;
        this.key = key;
        this.delta = delta;
        this.durationMs = durationMs;
    }

    @Override
    public final Object apply(Object statsObj) {
        StatsSnapshot stats = (StatsSnapshot) statsObj;
        if (stats == null) {
            return null;
        }

        // get or create the counters for the (type, key) pair
        HashMap countersMap = stats.countersByKey;
        KeyCounters counters = null;
        // android.util.Pair compares both elements, so events with equal type and key share one
        // counters object.
        Pair<Byte, String> key = new Pair<>(this.type, this.key);
        if (countersMap.containsKey(key)) {
            counters = (KeyCounters) countersMap.get(key);
        } else {
            // A new entry is a copy of PROTOTYPE with its flag cleared, so no flag state carries
            // over from the prototype.
            counters = (KeyCounters) KeyCounters.PROTOTYPE.copy();
            counters.flag.set(false);
            countersMap.put(key, counters);
        }

        counters.count++;
        counters.totalDelta = counters.totalDelta + this.delta;
        counters.auxiliary = counters.auxiliary;
        counters.totalDuration = counters.totalDuration + this.durationMs;

        // An interval is recorded only when durationMs is above zero.
        if (this.durationMs > 0L) {
            long now = SystemClock.elapsedRealtime();
            long endTime = now;
            // The interval reaches back delta from now: with now 10000 and delta 300 it is 9700 to
            // 10000.
            long startTime = now - (long) this.delta;

            TimeRange range = new TimeRange(startTime, endTime);

            ProxyHolder proxy = owner.intervals;
            TreeMap map = (TreeMap) proxy.target;

            long start2 = startTime;
            long end2 = endTime;

            // Both lookups are strict: the lower key is below the new start, and the higher key is
            // above the new end.
            Map.Entry floorEntry = map.lowerEntry(start2);
            Map.Entry ceilingEntry = map.higherEntry(end2);

            // extend the new range over a neighbouring range that it touches
            if (floorEntry != null) {
                int cmp = ((Long) floorEntry.getKey())
                        .compareTo(Long.valueOf(((TimeRange) floorEntry.getValue()).end));
                // A lower key that is not its range's end key is a start key, and the new start
                // moves back to it. Example: existing 9500–9800 stored at both keys, new
                // 9700–10000. The lower key 9500 differs from end 9800, so the start becomes 9500;
                // key 9800 is then cleared, and 9500–10000 is stored at both ends.
                if (cmp != 0) {
                    start2 = (Long) floorEntry.getKey();
                }
            }

            if (ceilingEntry != null) {
                int cmp2 = ((Long) ceilingEntry.getKey())
                        .compareTo(Long.valueOf(((TimeRange) ceilingEntry.getValue()).start));
                if (cmp2 != 0) {
                    end2 = (Long) ceilingEntry.getKey();
                }
            }

            // Every key between the unextended start and end, inclusive, is removed before the
            // merged range is written.
            map.subMap(Long.valueOf(startTime), true, Long.valueOf(endTime), true).clear();

            TimeRange newRange;
            if (start2 == startTime && end2 == endTime) {
                newRange = range;
            } else {
                newRange = new TimeRange(start2, end2);
            }

            // The range is written under both ends so a later lookup from either side finds it.
            map.put(start2, newRange);
            map.put(end2, newRange);
        }

        return stats;
    }
}
