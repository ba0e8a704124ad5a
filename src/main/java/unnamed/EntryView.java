/*
 * An entry-set view over one of two map kinds, chosen by mode. Mode 0 wraps a MultimapAsMap and
 * answers membership from its submap's entries; any other mode wraps a ValueMap. Size, emptiness,
 * clear and removal all go through the map returned by resolveMap, so the view reflects later
 * changes to that map, and entries are removed by deleting their keys. Bulk remove and retain
 * first try the superclass version and switch to per-element loops if it throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntryView extends AbstractEntrySet {
    public final byte mode;
    public final AbstractMap backingMap;

    public EntryView(final AbstractMap backingMap, final byte mode) {
        super();
        this.mode = mode;
        this.backingMap = backingMap;
    }

    /**
     * An entry matches when the map's value for its key equals the entry's value. A null value
     * matches only if the key is actually present, so a missing key never matches an entry whose
     * value is null.
     */
    public final boolean containsEntry(final Object o) {
        if (o instanceof Map.Entry) {
            final Map.Entry unsafeCast = (Map.Entry) o;
            final Object key = unsafeCast.getKey();
            final Map resolveMap = this.resolveMap();
            // getClass here serves only as a null check on the resolved map.
            resolveMap.getClass();
            Object value;
            try {
                value = resolveMap.get(key);
            } catch (ClassCastException ex) {
                value = null;
            } catch (NullPointerException ex2) {
                value = null;
            }
            return UiHelpers2.areEqualNullable(value, unsafeCast.getValue()) && (value != null || this.resolveMap().containsKey(key));
        }
        return false;
    }

    @Override
    public final void clear() {
        this.resolveMap().clear();
    }

    @Override
    public boolean contains(final Object o) {
        switch (this.mode) {
            default: {
                return this.containsEntry(o);
            }
            case 0: {
                // For mode 0, a ClassCastException or NullPointerException from the submap's entry
                // set makes contains return false instead of throwing.
                final Collection entries = ((MultimapAsMap) this.backingMap).submap.entrySet();
                entries.getClass();
                try {
                    return entries.contains(o);
                } catch (ClassCastException ex) {
                    return false;
                } catch (NullPointerException ex2) {
                    return false;
                }
            }
        }
    }

    /**
     * The backing map is cast to the concrete type for the mode, so a map of the other type makes
     * this throw ClassCastException.
     */
    public final Map resolveMap() {
        Map key;
        if (this.mode != 0) {
            key = (ValueMap) this.backingMap;
        } else {
            key = (MultimapAsMap) this.backingMap;
        }
        return key;
    }

    /**
     * The whole key is removed only after contains confirms the exact key/value pair, so an entry
     * with a different value leaves the map unchanged.
     */
    public final boolean removeEntry(final Object o) {
        if (this.contains(o) && o instanceof Map.Entry) {
            final Map.Entry entry = (Map.Entry) o;
            return this.resolveMap().keySet().remove(entry.getKey());
        }
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return this.resolveMap().isEmpty();
    }

    @Override
    public final Iterator iterator() {
        if (this.mode != 0) {
            return ((ValueMap) this.backingMap).entryIterator();
        }
        return new ViewIterator((MultimapAsMap) this.backingMap);
    }

    @Override
    public boolean remove(final Object o) {
        switch (this.mode) {
            default: {
                return this.removeEntry(o);
            }
            case 0: {
                if (!this.contains(o)) {
                    return false;
                }
                final Map.Entry entry = (Map.Entry) o;
                Objects.requireNonNull(entry);
                final MapBackedMultimap owner = ((MultimapAsMap) this.backingMap).owner;
                final Object key = entry.getKey();
                final Map map2 = owner.map;
                map2.getClass();
                Object remove;
                try {
                    // The key's collection is taken out of the owner's map, which is why errors
                    // from removing an unusable key are treated as finding nothing.
                    remove = map2.remove(key);
                } catch (ClassCastException ex2) {
                    remove = null;
                } catch (NullPointerException ex3) {
                    remove = null;
                }
                final Collection collection = (Collection) remove;
                // The removed collection is cleared and its size subtracted from totalSize. For
                // example, removing a key that held 3 values lowers totalSize by 3.
                if (collection != null) {
                    final int size = collection.size();
                    collection.clear();
                    owner.totalSize -= size;
                }
                // Returns true once contains has matched, even when the owner's map had no
                // collection under the key.
                return true;
            }
        }
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        boolean removeAll = false;
        try {
            collection.getClass();
            // If the superclass throws UnsupportedOperationException, each element is removed in
            // turn, and the result reports whether any removal succeeded.
            removeAll = super.removeAll(collection);
        } catch (final UnsupportedOperationException ex) {
            final Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                removeAll |= this.remove(iterator.next());
            }
        }
        return removeAll;
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        boolean retainAll = false;
        try {
            collection.getClass();
            retainAll = super.retainAll(collection);
        } catch (final UnsupportedOperationException ex) {
            // The fallback collects the keys of the entries this view contains and keeps only
            // those keys in the map.
            final HashSet set = new HashSet(HeadersUtils.capacityFor(collection.size()));
            final Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                if (this.contains(next) && next instanceof Map.Entry) {
                    set.add(((Map.Entry) next).getKey());
                }
            }
            return this.resolveMap().keySet().retainAll(set);
        }
        return retainAll;
    }

    @Override
    public final int size() {
        return this.resolveMap().size();
    }
}
