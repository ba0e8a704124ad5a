/*
 * Holds a weak reference together with a map and a long timestamp, all fixed at construction and
 * read through getters.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakCacheEntry {

    /**
     * Only the referent is held weakly; the map is kept strongly for as long as the entry exists.
     */
    public final WeakReference reference;
    public final Map map;
    public final long timestamp;

    public WeakCacheEntry(WeakReference weakReference, Map map, long j) {
        this.reference = weakReference;
        this.map = map;
        this.timestamp = j;
    }

    public final Map getMap() {
        return this.map;
    }

    public final WeakReference getReference() {
        return this.reference;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
