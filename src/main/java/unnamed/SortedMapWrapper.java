/*
 * Presents a sorted backing map as a SortedMap tied to a parent multimap. Ordering queries go
 * straight to the backing map. Head, sub and tail views are wrapped again with the same parent, so
 * they behave the same over the narrower range. The key set view is built once and then reused.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapWrapper extends MultimapAsMap implements SortedMap {
    public final BackedMultimap parent;
    public SortedSet cachedKeySet;

    public SortedMapWrapper(BackedMultimap multimap, SortedMap sortedMap) {
        super(multimap, sortedMap);
        this.parent = multimap;
    }

    public SortedSet createKeySet() {
        return new SortedKeySetView(this.parent, getDelegateMap());
    }

    /**
     * Creates the key set on first use; later calls return that same view.
     */
    public SortedSet getCachedKeySet() {
        SortedSet sortedSet = this.cachedKeySet;
        if (sortedSet == null) {
            sortedSet = createKeySet();
            this.cachedKeySet = sortedSet;
        }
        return sortedSet;
    }

    @Override
    public final Comparator comparator() {
        // Null means the backing map uses natural ordering.
        return getDelegateMap().comparator();
    }

    public SortedMap getDelegateMap() {
        return (SortedMap) this.backingMap;
    }

    @Override
    public final Object firstKey() {
        // Throws NoSuchElementException when the backing map is empty, per the SortedMap contract.
        return getDelegateMap().firstKey();
    }

    @Override
    public SortedMap headMap(Object obj) {
        // A new wrapper is made on each call and shares no cached key set with this one.
        return new SortedMapWrapper(this.parent, getDelegateMap().headMap(obj));
    }

    @Override
    public Set keySet() {
        return getCachedKeySet();
    }

    @Override
    public final Object lastKey() {
        return getDelegateMap().lastKey();
    }

    @Override
    public SortedMap subMap(Object obj, Object obj2) {
        return new SortedMapWrapper(this.parent, getDelegateMap().subMap(obj, obj2));
    }

    @Override
    public SortedMap tailMap(Object obj) {
        return new SortedMapWrapper(this.parent, getDelegateMap().tailMap(obj));
    }
}
