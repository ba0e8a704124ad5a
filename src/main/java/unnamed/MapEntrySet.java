/*
 * Entry-set view over one of two map builder types, chosen by the kind byte. Kind 0 works on a
 * PersistentHashMapBuilder, any other value on a PersistentMapBuilder. Size, clear, contains,
 * iteration and removal all go to the backing builder, so changes through the view reach the map,
 * but add is refused. Every method casts the map according to kind, so the byte must match the
 * builder passed in.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet
extends MutableSetBase {
    public final byte kind;
    public final MutableMapBase map;

    public MapEntrySet(MutableMapBase mutableMapBase, byte kind) {
        this.kind = kind;
        super(0);
        this.map = mutableMapBase;
    }

    @Override
    public final int getSize() {
        // Kind 0 reads the builder's size field, while other kinds ask the wrapped hash map for
        // its count.
        switch (this.kind) {
            default: {
                return ((PersistentMapBuilder)this.map).hashMap.count();
            }
            case 0: 
        }
        return ((PersistentHashMapBuilder)this.map).size;
    }

    @Override
    public final boolean add(Object object) {
        // Adding is refused for both kinds. A null argument fails first at getClass and a
        // non-entry at the cast, before UnsupportedOperationException is thrown.
        switch (this.kind) {
            default: {
                ((Map.Entry)object).getClass();
                throw new UnsupportedOperationException();
            }
            case 0: 
        }
        ((Map.Entry)object).getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            default: {
                ((PersistentMapBuilder)this.map).clear();
                return;
            }
            case 0: 
        }
        ((PersistentHashMapBuilder)this.map).clear();
    }

    @Override
    public final boolean contains(Object object) {
        // Non-entries, null included, are never contained.
        boolean isEntry = object instanceof Map.Entry;
        boolean found = false;
        if (!isEntry) {
            return false;
        }
        Map.Entry entry = (Map.Entry)object;
        switch (this.kind) {
            default: {
                PersistentMapBuilder persistentMapBuilder = (PersistentMapBuilder)this.map;
                // A non-null stored value must equal the entry's value. A null lookup matches only
                // if the entry's value is null and the key is present, which separates a key
                // mapped to null from a missing key.
                Object value = persistentMapBuilder.get(entry.getKey());
                if (value != null) {
                    return value.equals(entry.getValue());
                }
                if (entry.getValue() == null && persistentMapBuilder.hashMap.containsKey(entry.getKey())) {
                    return true;
                }
                return found;
            }
            case 0: 
        }
        PersistentHashMapBuilder persistentHashMapBuilder = (PersistentHashMapBuilder)this.map;
        Object value = persistentHashMapBuilder.get(entry.getKey());
        if (value != null) {
            return value.equals(entry.getValue());
        }
        if (entry.getValue() == null && persistentHashMapBuilder.containsKey(entry.getKey())) {
            return true;
        }
        return found;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            default: {
                return new MultiKindIterator((PersistentMapBuilder)this.map, (byte)0);
            }
            case 0: 
        }
        // Kind 0 iterates with a TaggedIterator over the hash builder. Other kinds use
        // MultiKindIterator with tag 0.
        return new TaggedIterator((PersistentHashMapBuilder)this.map);
    }

    @Override
    public final boolean remove(Object object) {
        // Non-entries are ignored. For an entry, both its key and its value go to the builder's
        // two-argument remove.
        if (!(object instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry)object;
        switch (this.kind) {
            default: {
                return ((PersistentMapBuilder)this.map).remove(entry.getKey(), entry.getValue());
            }
            case 0: 
        }
        return ((PersistentHashMapBuilder)this.map).remove(entry.getKey(), entry.getValue());
    }
}
