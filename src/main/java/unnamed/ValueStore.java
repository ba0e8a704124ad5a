/*
 * Insertion-ordered map of extras keyed by ExtraKey. The second constructor copies an
 * ExtrasHolder's data, and setOrRemove stores non-null values but deletes the key when given null.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueStore {
    public final LinkedHashMap values;

    public ValueStore() {
        this.values = new LinkedHashMap();
    }

    public ValueStore(ExtrasHolder extrasHolder) {
        this.values = new LinkedHashMap(extrasHolder.data);
    }

    public final void setOrRemove(ExtraKey key, Object value) {
        Map map = this.values;
        if (value != null) {
            map.put(key, value);
        } else {
            map.remove(key);
        }
    }
}
