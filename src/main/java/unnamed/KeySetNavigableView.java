/*
 * Navigable set view over the keys of a NavigableMap kept by the base class. Lookups delegate to
 * the map's key methods. Range and descending views wrap the matching sub-map in a new view with
 * the same owner; NavigableMap sub-maps are themselves views, so these share the backing data.
 * pollFirst and pollLast take the first element of the ascending or descending iterator, remove it
 * through that iterator, and return null when the set is empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class KeySetNavigableView extends NavigableViewBase

        implements NavigableSet
{

    public final MultimapOwner owner;

    @Override
    public final Object ceiling(Object key) {
        return backingMap().ceilingKey(key);
    }

    @Override
    public final Iterator descendingIterator() {
        // Iterates a fresh descending view instead of reversing this view's iterator.
        return ((MapEntryOwner) descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        NavigableMap map = backingMap().descendingMap();
        return new KeySetNavigableView(owner, map);
    }

    @Override
    public final Object floor(Object key) {
        return backingMap().floorKey(key);
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        NavigableMap map = backingMap().headMap(toElement, inclusive);
        return new KeySetNavigableView(owner, map);
    }

    @Override
    public final Object higher(Object object) {
        return backingMap().higherKey(object);
    }

    @Override
    public final Object lower(Object object) {
        return backingMap().lowerKey(object);
    }

    @Override
    public final Object pollFirst() {
        ViewIterator it = (ViewIterator) iterator();
        if (it.hasNext()) {
            Object result = it.next();
            it.remove();
            return result;
        }
        return null;
    }

    @Override
    public final Object pollLast() {
        Iterator it = descendingIterator();
        if (it.hasNext()) {
            Object last = it.next();
            it.remove();
            return last;
        }
        return null;
    }

    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        NavigableMap subMap = backingMap().subMap(fromElement, fromInclusive, toElement, toInclusive);
        return new KeySetNavigableView(owner, subMap);
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        NavigableMap tailMap = backingMap().tailMap(fromElement, inclusive);
        return new KeySetNavigableView(owner, tailMap);
    }

    /**
     * The short forms follow SortedSet bounds: headSet excludes toElement, subSet includes from
     * and excludes to, and tailSet includes from. Example: on keys 1, 2, 3, subSet(1, 3) yields 1
     * and 2.
     */
    @Override
    public final SortedSet headSet(Object toElement) {
        return headSet(toElement, false);
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return tailSet(fromElement, true);
    }
    /**
     * The owner is also kept here so every derived view is built with the same owner.
     */
    public KeySetNavigableView(MultimapOwner owner, NavigableMap backingMap) {
        super(owner, backingMap);
        this.owner = owner;
    }

    @Override
    public final NavigableMap backingMap() {
        // The constructor only accepts a NavigableMap, so casting the base class field back holds
        // for views built through it.
        return (NavigableMap) (SortedMap) backingMap;
    }

}
