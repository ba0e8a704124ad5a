/*
 * Mutable builder over a hash trie, seeded from a LocalTrieMap's root node and size. Reads, puts
 * and removals call MapTrieNode methods at shift 0, keyed by the argument's hashCode, with 0 for
 * null. The mutating calls receive this builder, whose replacedValue and size they can update.
 * build() turns the current root back into a LocalTrieMap and reuses the seed map when the root
 * was never replaced.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class PersistentHashMap extends MutableMapBase {
    public MapTrieNode root;
    public ConstantSlot ownership;
    public LocalTrieMap mapBuilder;
    public int size;
    /**
     * Incremented on every setSize call, even when the size stays the same.
     */
    public int modCount;
    /**
     * Scratch slot: put and removeKey clear it, pass this builder to the trie, and return whatever
     * it holds afterwards.
     */
    public Object replacedValue;

    public PersistentHashMap(LocalTrieMap builtMap) {
        this.ownership = new ConstantSlot((byte) 11);
        this.root = builtMap.node;
        this.size = builtMap.size;
        this.mapBuilder = builtMap;
    }

    @Override
    public final Set entriesView() {
        return new BuilderSetView(this, (byte) 0);
    }

    @Override
    public final Set keysView() {
        return new BuilderSetView(this, (byte) 1);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    /**
     * Goes through setSize, so modCount advances as well.
     */
    @Override
    public final void clear() {
        this.root = MapTrieNode.EMPTY;
        this.setSize(0);
    }

    @Override
    public final boolean containsKey(Object key) {
        // Keys that are not androidx.compose.runtime.g instances give false without touching the
        // trie; get, getOrDefault and remove(Object) filter the same way and return null or the
        // default.
        return !(key instanceof androidx.compose.runtime.g) ? false : this.hasKey((androidx.compose.runtime.g) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return !(value instanceof LocalValue) ? false : super.containsValue((LocalValue) value);
    }

    /**
     * If the root is still the seed map's node, that map is returned unchanged. Otherwise a new
     * ownership token is set, and root and size are wrapped in a new LocalTrieMap. Either result
     * becomes mapBuilder, which the next build call compares against.
     */
    public final LocalTrieMap build() {
        LocalTrieMap result;
        if (this.root == this.mapBuilder.node) {
            result = this.mapBuilder;
        } else {
            this.ownership = new ConstantSlot((byte) 11);
            result = new LocalTrieMap(this.root, this.getSize());
        }

        this.mapBuilder = result;
        return this.mapBuilder;
    }

    /**
     * Uses the argument's hashCode directly as the trie key, with null mapped to 0.
     */
    public final boolean hasKey(Object data) {
        int key = data != null ? data.hashCode() : 0;
        return this.root.containsKey(key, 0, data);
    }

    public final Object findValue(Object data) {
        int key = data != null ? data.hashCode() : 0;
        return this.root.get(key, 0, data);
    }

    @Override
    public final Object get(Object data) {
        return !(data instanceof androidx.compose.runtime.g) ? null : this.findValue((androidx.compose.runtime.g) data);
    }

    @Override
    public final Object getOrDefault(Object data, Object defaultValue) {
        return !(data instanceof androidx.compose.runtime.g) ? defaultValue : super.getOrDefault((androidx.compose.runtime.g) data, (LocalValue) defaultValue);
    }

    public final Object removeKey(Object data) {
        this.replacedValue = null;
        int key = data != null ? data.hashCode() : 0;

        // A null result from the trie becomes MapTrieNode.EMPTY, so root is never null.
        MapTrieNode result = this.root.mutableRemove(key, data, 0, this);
        this.root = result == null ? MapTrieNode.EMPTY : result;
        return this.replacedValue;
    }

    public final void setSize(int value) {
        this.size = value;
        ++this.modCount;
    }

    @Override
    public final Object put(Object data, Object value) {
        this.replacedValue = null;
        int key = data != null ? data.hashCode() : 0;

        this.root = this.root.mutablePut(key, data, value, 0, this);
        return this.replacedValue;
    }

    @Override
    public final void putAll(Map map) {
        // Fast path: a TrieMap is used as is, and a PersistentHashMap is built into one first; any
        // other Map goes through the inherited putAll.
        TrieMap other = map instanceof TrieMap ? (TrieMap) map : null;
        if (other == null) {
            PersistentHashMap builder = map instanceof PersistentHashMap ? (PersistentHashMap) map : null;
            other = builder != null ? builder.build() : null;
        }

        if (other != null) {
            // counter.count collects the keys present in both maps. Example: 5 entries here, 3
            // there and 1 shared key give 5 + 3 - 1 = 7; setSize is skipped when the size is
            // unchanged.
            Counter counter = new Counter();
            counter.count = 0;
            int oldSize = this.size;
            MapTrieNode root = this.root;
            MapTrieNode otherRoot = other.node;
            this.root = root.mutablePutAll(otherRoot, 0, counter, this);
            int newSize = other.size + oldSize - counter.count;
            if (oldSize != newSize) {
                this.setSize(newSize);
            }

        } else {
            super.putAll(map);
        }
    }

    /**
     * Returns true only when the size reported by getSize dropped during the trie removal.
     */
    @Override
    public final boolean remove(Object data, Object value) {
        int size = this.getSize();
        int key = data != null ? data.hashCode() : 0;

        MapTrieNode result = this.root.mutableRemoveEntry(key, data, value, 0, this);
        this.root = result == null ? MapTrieNode.EMPTY : result;
        return size != this.getSize();
    }

    @Override
    public final Object remove(Object data) {
        return !(data instanceof androidx.compose.runtime.g) ? null : this.removeKey((androidx.compose.runtime.g) data);
    }
}
