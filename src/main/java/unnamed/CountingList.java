/*
 * Keeps a per-key count map, a key set and an item list, and every read goes through one lock
 * object; the set and list start as the shared immutable empty collections.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CountingList  implements Iterable {
    public final Object lock;
    public final HashMap counts;
    public Set keySet;
    public List items;

    public CountingList() {
        this.lock = new Object();
        this.counts = new HashMap();
        this.keySet = Collections.EMPTY_SET;
        this.items = Collections.EMPTY_LIST;
    }

    /**
     * The lookup runs under the lock, and a key with no entry counts as 0 instead of null.
     */
    public final int getCount(EventDispatcher4 key) {
        int intValue;
        synchronized (this.lock) {
            if (this.counts.containsKey(key)) {
                intValue = ((Integer) this.counts.get(key)).intValue();
            } else {
                intValue = 0;
            }
        }

        return intValue;
    }


    @Override
    public final Iterator iterator() {
        Iterator it;
        // The lock covers only reading the items reference and creating the iterator; the walk
        // itself runs after the lock is released.
        synchronized (this.lock) {
            it = this.items.iterator();
        }

        return it;
    }
}
