/*
 * Immutable map built on a TrieNode root plus a stored entry count. Lookups hash the key, using 0
 * for null, and start the trie search at shift 0. The entry and key views are PersistentMapView
 * objects told apart by a byte tag. Equality rejects non-maps and maps of a different size first.
 * It then compares tries directly when the other map is one of four persistent types, each with
 * its own equality strategy, and otherwise falls back to the superclass comparison.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class PersistentMapImpl extends AbstractPersistentMap implements TypedMarker {
    /**
     * Shared empty instance, holding the empty trie and size 0.
     */
    public static final PersistentMapImpl EMPTY = new PersistentMapImpl(TrieNode.EMPTY, 0);
    public final TrieNode keys;
    /**
     * Set by whoever builds the map. getSize returns it without walking the trie, so it must match
     * the trie's entry count.
     */
    public final int size;

    public PersistentMapImpl(TrieNode node, int size) {
        this.keys = node;
        this.size = size;
    }

    @Override
    public final Set entries() {
        return new PersistentMapView(this, (byte) 0);
    }

    @Override
    public final Set getKeys() {
        return new PersistentMapView(this, (byte) 1);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key hashes to 0 and is searched like any other key with hash 0.
        return this.keys.containsKey(key == null ? 0 : key.hashCode(), 0, key);
    }

    @Override
    public final Object get(Object key) {
        return this.keys.getValue(key != null ? key.hashCode() : 0, 0, key);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof Map) {
            Map map = (Map) other;
            if (this.size == map.size()) {
                // PersistentOrderedMap is checked first, and its underlying store's trie is
                // compared with the ORDERED strategy.
                boolean equalityParam = other instanceof PersistentOrderedMap;
                TrieNode trieNode = this.keys;
                if (equalityParam) {
                    return trieNode.equalsWith(((PersistentOrderedMap) other).getStore().keys, Equalities.ORDERED);
                }
                if (map instanceof PersistentMapBuilder) {
                    return trieNode.equalsWith(((PersistentMapBuilder) other).getMutableMap().getNode(), Equalities.BUILDER);
                }
                if (map instanceof PersistentMapImpl) {
                    return trieNode.equalsWith(((PersistentMapImpl) other).keys, Equalities.MAP);
                }
                if (map instanceof PersistentHashMapBuilder) {
                    return trieNode.equalsWith(((PersistentHashMapBuilder) other).getRoot(), Equalities.HASH_BUILDER);
                }
                // Any other Map of equal size goes to the superclass's general comparison.
                return super.equals(other);
            }
        }
        return false;
    }
}
