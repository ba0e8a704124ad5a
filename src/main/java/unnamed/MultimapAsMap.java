/*
 * Map view over a list multimap: backingMap holds each key's value list, and owner is the multimap
 * that tracks the total value count. Reads return wrappers tied to owner and key instead of the
 * raw lists. The entrySet and values views are created lazily and cached, and removals keep
 * owner.size in step with the values taken out.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public class MultimapAsMap extends AbstractMap {
    public transient EntryView entrySetView;
    public transient MapCollectionView valuesView;
    public final SizeTracker owner;
    public final transient Map backingMap;

    public MultimapAsMap(SizeTracker sizeTracker, Map map) {
        super();
        this.owner = sizeTracker;
        this.backingMap = map;
    }

    /**
     * Wraps an entry's list the same way get does, choosing RandomAccessListWrapper when the list
     * implements RandomAccess; owner must be a ListMultimapBase or the cast fails.
     */
    public final WrappedEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        Collection value = (Collection) entry.getValue();
        ListMultimapBase sizeTracker = (ListMultimapBase) this.owner;
        List list = (List) value;
        ListWrapper wrappedCollection = list instanceof RandomAccess
                ? new RandomAccessListWrapper(sizeTracker, key, list, null)
                : new ListWrapper(sizeTracker, key, list, null);
        return new WrappedEntry(key, wrappedCollection);
    }

    @Override
    public final void clear() {
        SizeTracker sizeTracker = this.owner;
        Map map = sizeTracker.map;
        // When this view covers the owner's whole map, the owner clears itself in one step; for a
        // narrower view, each entry is removed through the view iterator so only this view's keys
        // are touched.
        if (this.backingMap == map) {
            sizeTracker.clear();
        } else {
            ViewIterator viewIterator = new ViewIterator(this);
            while (viewIterator.hasNext()) {
                viewIterator.next();
                viewIterator.remove();
            }
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Map map = this.backingMap;
        map.getClass();
        // A key that the backing map rejects with ClassCastException or NullPointerException is
        // reported as absent instead of propagating the exception.
        try {
            return map.containsKey(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override
    public final Set entrySet() {
        EntryView entryView = this.entrySetView;
        // Created on first use and cached in a transient field, so repeated calls return the same
        // view.
        if (entryView == null) {
            entryView = new EntryView(this, (byte) 0);
            this.entrySetView = entryView;
        }
        return entryView;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || this.backingMap.equals(obj);
    }

    @Override
    public final Object get(Object obj) {
        Collection collection;
        ListWrapper wrappedRandomAccessList;
        Map map = this.backingMap;
        map.getClass();
        // As in containsKey, a rejected key type or null key counts as absent and yields null.
        try {
            collection = (Collection) map.get(obj);
        } catch (ClassCastException | NullPointerException unused) {
            collection = null;
        }
        if (collection == null) {
            return null;
        }
        ListMultimapBase sizeTracker = (ListMultimapBase) this.owner;
        List list = (List) collection;
        // A present key gets a new wrapper around its list rather than the raw list.
        if (list instanceof RandomAccess) {
            wrappedRandomAccessList = new RandomAccessListWrapper(
                    sizeTracker, obj, list, null);
        } else {
            wrappedRandomAccessList = new ListWrapper(sizeTracker, obj, list, null);
        }
        return wrappedRandomAccessList;
    }

    @Override
    public final int hashCode() {
        return this.backingMap.hashCode();
    }

    @Override
    public Set keySet() {
        // Keys come from the owner's key set rather than from backingMap.
        return this.owner.keySet();
    }

    @Override
    public final Object remove(Object obj) {
        // Removal returns a fresh collection holding the old values, subtracts their count from
        // owner.size and empties the old list, so anything still referencing that list sees it
        // empty; removing a key with 3 values when owner.size is 10 leaves 7.
        Collection collection = (Collection) this.backingMap.remove(obj);
        if (collection == null) {
            return null;
        }
        SizeTracker sizeTracker = this.owner;
        Collection createCollection = sizeTracker.createCollection();
        createCollection.addAll(collection);
        int size = collection.size();
        sizeTracker.size -= size;
        collection.clear();
        return createCollection;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }

    @Override
    public final String toString() {
        return this.backingMap.toString();
    }

    @Override
    public final Collection values() {
        MapCollectionView mapCollectionView = this.valuesView;
        if (mapCollectionView == null) {
            mapCollectionView = new MapCollectionView(this);
            this.valuesView = mapCollectionView;
        }
        return mapCollectionView;
    }
}
