/*
 * Stores values in two-level maps, keyed first by Key2 and then by Priority, where put records
 * each value under Priority.OPTIONAL.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class ArrayMapStore extends AbstractArrayMap {
    public ArrayMapStore(TreeMap data) {
        super(data);
    }

    public final void put(Key2 key, Object value) {
        TreeMap entries = this.entries;
        Map map = (Map) entries.get(key);
        // A key seen for the first time gets a new ArrayMap holding only this value.
        if(map == null) {
            ArrayMap newMap = new ArrayMap<>();
            entries.put(key, newMap);
            newMap.put(Priority.OPTIONAL, value);
            return;
        }

        Object outcome = map.get((Priority) Collections.min(map.keySet()));
        Objects.equals(outcome, value);
        // Replaces any earlier OPTIONAL value for this key, while entries under other priorities
        // stay.
        map.put(Priority.OPTIONAL, value);
    }
}
