/*
 * An immutable set view of a map's entries, backed by an entry array and a fixed count. Iteration
 * and copying into an array both go through an entry list that is built on first use and then
 * reused. Membership is checked against the map itself rather than by scanning the array.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    public final transient int entryCount;

    public ImmutableEntrySet(ImmutableMap map, Object[] entries, int entryCount) {
        super((byte)1);
        this.map = map;
        this.entries = entries;
        this.entryCount = entryCount;
    }

    public final ImmutableList createEntryList() {
        return new EntryAsList(this);
    }

    @Override
    public final int a(Object[] dst) {
        // The entry list is built the first time it is needed and stored in the inherited field,
        // so later calls to this method and to iterator share one instance.
        ImmutableList delegate = this.d;
        if (delegate == null) {
            delegate = this.createEntryList();
            this.d = delegate;
        }
        return delegate.a(dst);
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry entry) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only when its value is non-null and equals the map's value for its
            // key. An entry with a null value is therefore never contained, and neither is a key
            // that is missing from the map.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        ImmutableList delegate = this.d;
        if (delegate == null) {
            delegate = this.createEntryList();
            this.d = delegate;
        }
        return delegate.listIterator(0);
    }

    @Override
    public final int size() {
        // The size comes from entryCount, not from the length of the entries array.
        return this.entryCount;
    }
}
