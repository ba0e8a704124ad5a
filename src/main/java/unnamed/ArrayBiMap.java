/*
 * Immutable two-way map over one shared entries array. The public constructor builds a hash table
 * keyed on side 0 and another keyed on side 1, failing on any duplicate. It wraps the second table
 * in a sibling instance flagged as inverted, and each instance's rootMap refers to the other. Both
 * share the entries array and size, and inverted picks which side lookups, entry sets and key sets
 * treat as keys.
 */
package unnamed;

public final class ArrayBiMap extends SerializableMapView {
    public static final ArrayBiMap EMPTY = new ArrayBiMap();
    public final transient Object table;
    public final transient Object[] entries;
    public final transient boolean inverted;
    public final transient int index;
    public final transient ArrayBiMap rootMap;

    public ArrayBiMap(int size, Object[] entries) {
        this.entries = entries;
        this.index = size;
        this.inverted = false;
        // Hash tables are sized only for two or more entries; with fewer, a table size of 0 is
        // passed.
        int tableSize = size >= 2 ? TableSizing.chooseTableSize(size) : 0;
        Object forwardTable = HashTableUtils.buildTable(entries, size, tableSize, 0);
        // buildTable returns an Object[] instead of a table when it meets a duplicate; element 2
        // carries the clashing pair used to build the exception.
        if (forwardTable instanceof Object[]) {
            throw ((DuplicateKeyPair) ((Object[]) forwardTable)[2]).createDuplicateKeyException();
        }
        this.table = forwardTable;
        Object inverseTable = HashTableUtils.buildTable(entries, size, tableSize, 1);
        if (inverseTable instanceof Object[]) {
            throw ((DuplicateKeyPair) ((Object[]) inverseTable)[2]).createDuplicateKeyException();
        }
        // The inverse view is built last, after both tables are checked, so a duplicate on either
        // side aborts before any view exists.
        this.rootMap = new ArrayBiMap(inverseTable, entries, size, this);
    }

    @Override
    public final ImmutableMapBacking createEntrySet() {
        return new ImmutableMapBacking(this, this.entries, this.inverted ? 1 : 0, this.index);
    }

    @Override
    public final MapKeySetView createKeySet() {
        AlternatingKeyList keyList = new AlternatingKeyList(this.entries, this.inverted ? 1 : 0, this.index);
        return new MapKeySetView(this, keyList);
    }

    @Override
    public final Object get(Object obj) {
        // The side offset tells the lookup which half of each pair is the key, so the inverted
        // instance maps values back to keys.
        Object v = HashTableUtils.lookup(this.index, this.inverted ? 1 : 0, this.table, obj, this.entries);
        if (v == null) {
            return null;
        }
        return v;
    }

    @Override
    public final int size() {
        return this.index;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    /**
     * The empty map has a null table and is its own rootMap, so inverting it yields the same
     * instance.
     */
    public ArrayBiMap() {
        this.table = null;
        this.entries = new Object[0];
        this.inverted = false;
        this.index = 0;
        this.rootMap = this;
    }

    public ArrayBiMap(Object table, Object[] entries, int size, ArrayBiMap rootMap) {
        this.table = table;
        this.entries = entries;
        this.inverted = true;
        this.index = size;
        this.rootMap = rootMap;
    }
}
