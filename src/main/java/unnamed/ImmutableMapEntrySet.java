/*
 * Presents the pairs of an ImmutableMapBacking as a read-only indexed list of entries, each built
 * on demand from the backing's interleaved table.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableMapEntrySet extends AbstractImmutableList {
    final ImmutableMapBacking backing;

    public ImmutableMapEntrySet(ImmutableMapBacking backing) {
        super();
        this.backing = backing;
    }

    @Override
    public final boolean isDerivedView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        // Valid indexes run from 0 to size - 1.
        Assert.checkElementIndex(index, this.backing.size);
        ImmutableMapBacking map = this.backing;
        Object[] table = map.table;
        // Keys and values are interleaved; the flag picks which slot of each pair holds the key.
        int offset = index * 2;
        // With keysFirst false, pair 2 reads its key from table[4] and value from table[5]; with
        // it true the two slots swap.
        Object key = table[(map.keysFirst ? 1 : 0) + offset];
        // An empty slot throws NullPointerException instead of yielding an entry holding null.
        Objects.requireNonNull(key);
        map = this.backing;
        Object value = map.table[offset + (!map.keysFirst ? 1 : 0)];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.backing.size;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
