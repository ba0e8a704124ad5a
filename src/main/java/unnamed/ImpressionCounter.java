/*
 * Mapper that records one event in an ImpressionStats payload. It finds the record for the pair of
 * type and key, creating one from ImpressionRecord.FACTORY with its flag cleared when absent, then
 * adds one to count and adds amount to total. A null payload is returned unchanged; otherwise the
 * same object comes back updated.
 */
package unnamed;

import android.util.Pair;

import java.util.HashMap;

public final class ImpressionCounter implements Mapper {
    public final byte type;
    public final String key;

    public final int amount;

    public ImpressionCounter(byte type, int amount, String key) {
        this.type = type;
        this.key = key;
        this.amount = amount;
    }

    @Override
    public final Object apply(Object payload) {
        ImpressionStats status = (ImpressionStats) payload;
        if (status != null) {
            HashMap map = status.counters;
            byte type = this.type;
            String name = this.key;
            ImpressionRecord stat;
            if (map.containsKey(new Pair(type, name))) {
                stat = (ImpressionRecord) map.get(new Pair(type, name));
            } else {
                stat = (ImpressionRecord) ImpressionRecord.FACTORY.create();
                stat.flag.set(false);
                map.put(new Pair(type, name), stat);
            }
            stat.count++;
            stat.total += amount;
            stat.last = stat.last;
        }
        return status;
    }
}
