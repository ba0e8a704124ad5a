/*
 * Read-only set whose size and membership come from a HashTrieMap's keys, with iteration delegated
 * to LinkedKeyIterator starting from keyOwner. EMPTY uses the same ChainEndMarker for both owners
 * and the empty map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class OrderedPersistentSet extends ReadOnlySetBase implements Set, Collection, ReadOnlyMarker {

    public static final OrderedPersistentSet EMPTY;

    public final HashTrieMap map;

    public final Object keyOwner;

    public final Object valueOwner;

    static {
        ChainEndMarker typeTwo = ChainEndMarker.typeTwo;
        EMPTY = new OrderedPersistentSet(typeTwo, typeTwo, HashTrieMap.EMPTY);
    }

    public OrderedPersistentSet(Object keyOwner, Object valueOwner, HashTrieMap map) {
        this.keyOwner = keyOwner;
        this.valueOwner = valueOwner;
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator<Object> iterator() {
        // Each call builds a new iterator, so separate iterations do not share position.
        return new LinkedKeyIterator(this.keyOwner, this.map, (byte) 2);
    }
}
