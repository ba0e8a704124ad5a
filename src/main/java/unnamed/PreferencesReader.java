/*
 * Copies SharedPreferences into an insertion-ordered map, optionally limited to a given key set.
 * Set values are passed through CollectionUtils.toSet on the way.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PreferencesReader {
    public final SharedPreferences preferences;
    public final Set keys;

    /**
     * A null key set is allowed, while a null preferences object fails at once.
     */
    public PreferencesReader(SharedPreferences sharedPreferences, Set set) {
        sharedPreferences.getClass();
        this.preferences = sharedPreferences;
        this.keys = set;
    }

    public final LinkedHashMap getPreferencesMap() {
        // getAll is read again on each call, so every call reflects the current preferences.
        Map<String, ?> all = this.preferences.getAll();
        all.getClass();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Set set = this.keys;
            // A null key set means every preference is included.
            if (set != null ? set.contains(key) : true) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // The second pass rebuilds the map with a capacity taken from the filtered count, keeps
        // the order and converts Set values.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapUtils2.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Set) {
                value = CollectionUtils.toSet((Iterable) value);
            }
            linkedHashMap2.put(key, value);
        }
        return linkedHashMap2;
    }
}
