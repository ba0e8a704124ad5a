/*
 * Mutable builder over a persistent hash trie. Edits go to the TrieNode root, with this builder
 * passed in as the owner. setRoot clears the cached persistent map whenever a different root is
 * installed, and build() then wraps the current root and size and caches the result. Size changes
 * go through updateSize, which also bumps modCount. put and remove clear previousValue, hand the
 * work to the trie with this builder, and return previousValue as it stands afterward.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class PersistentHashMapBuilder extends BaseMutableMap implements MutableMapBuilder {
    public Object previousValue;
    public int modCount;
    public PersistentMapImpl persistentMap;
    public TaggedValue ownership;
    public TrieNode root;
    public int size;

    public PersistentHashMapBuilder(PersistentMapImpl persistentMap) {
        super();
        this.persistentMap = persistentMap;
        // Each builder gets a new ownership token; build() replaces it again whenever it wraps a
        // new root.
        this.ownership = new TaggedValue((byte) 11);
        // Starts from the source map's root and size, and keeps that map cached, so build() before
        // any edit returns the very same instance.
        this.root = persistentMap.keys;
        this.size = persistentMap.getSize();
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final void clear() {
        TrieNode trieNode = TrieNode.EMPTY;
        setRoot(trieNode);
        updateSize(0);
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A null key hashes as 0, and the lookup starts at the top trie level with shift 0.
        return this.root.containsKey(obj != null ? obj.hashCode() : 0, 0, obj);
    }

    @Override
    public final Collection getValues() {
        return new MapValuesView(this, (byte) 1);
    }

    @Override
    public final PersistentMapImpl build() {
        PersistentMapImpl persistentMap = this.persistentMap;
        // A null cache means the root changed since the last build, so the current root and size
        // are wrapped afresh.
        if (persistentMap == null) {
            persistentMap = new PersistentMapImpl(this.root, getSize());
            this.persistentMap = persistentMap;
            this.ownership = new TaggedValue((byte) 11);
        }
        // Repeated builds with no edit in between return the same cached map object.
        return persistentMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A non-Map, or any size difference, ends the comparison without walking the trie.
        if (!(obj instanceof Map) || this.size != ((Map) obj).size()) {
            return false;
        }
        Map map = (Map) obj;
        // Persistent maps and builders of known types are compared trie to trie, each with its own
        // equality mode, instead of entry by entry.
        if (map instanceof PersistentMapImpl) {
            return this.root.equalsWith(((PersistentMapImpl) obj).keys, Equality.MAP);
        }
        if (map instanceof PersistentHashMapBuilder) {
            return this.root.equalsWith(((PersistentHashMapBuilder) obj).root, Equality.BUILDER);
        }
        if (map instanceof DelegatingPersistentMap) {
            return this.root.equalsWith(((DelegatingPersistentMap) obj).map.keys, Equality.DELEGATING_MAP);
        }
        if (map instanceof PersistentMapBuilder) {
            return this.root.equalsWith(((PersistentMapBuilder) obj).hashMap.root, Equality.DELEGATING_BUILDER);
        }
        if (getSize() == map.size()) {
            if (map.isEmpty()) {
                return true;
            }
            // With sizes equal, finding every entry of the other map in this one proves the two
            // are equal.
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                if (!EntryUtils.containsEntry(this, (Map.Entry) iterator.next())) {
                    return false;
                }
            }
            return true;
        }
        MultiAdapter.throwIllegalArgumentMessage("Failed requirement.");
        return false;
    }

    public final int getModCount() {
        return this.modCount;
    }

    public final TrieNode getRoot() {
        return this.root;
    }

    @Override
    public final Object get(Object obj) {
        return this.root.get(obj != null ? obj.hashCode() : 0, 0, obj);
    }

    public final TaggedValue getOwnership() {
        return this.ownership;
    }

    @Override
    public final int hashCode() {
        // Hashing the entry set keeps the result equal to that of any other Map with the same
        // entries.
        return entrySet().hashCode();
    }

    public final void setModCount(int i) {
        this.modCount = i;
    }

    public final void setRoot(TrieNode trieNode) {
        // The comparison is by identity: a trie call that hands back the same root leaves the
        // cached map valid.
        if (trieNode != this.root) {
            this.root = trieNode;
            this.persistentMap = null;
        }
    }

    public final void setPreviousValue(Object obj) {
        this.previousValue = obj;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        // Reset first so a key that was absent returns null rather than a value left from an
        // earlier call.
        this.previousValue = null;
        setRoot(this.root.put(obj != null ? obj.hashCode() : 0, obj, obj2, 0, this));
        return this.previousValue;
    }

    @Override
    public final void putAll(Map map) {
        PersistentMapImpl persistentMapImpl;
        PersistentHashMapBuilder persistentHashMapBuilder;
        // An empty argument returns before anything is touched, so neither root nor modCount
        // changes.
        if (map.isEmpty()) {
            return;
        }
        if (map instanceof PersistentMapImpl) {
            persistentMapImpl = (PersistentMapImpl) map;
        } else {
            persistentMapImpl = null;
        }
        if (persistentMapImpl == null) {
            if (map instanceof PersistentHashMapBuilder) {
                persistentHashMapBuilder = (PersistentHashMapBuilder) map;
            } else {
                persistentHashMapBuilder = null;
            }
            if (persistentHashMapBuilder != null) {
                // Building the other builder lets it be merged trie to trie; that call may cache a
                // map inside the other builder.
                persistentMapImpl = persistentHashMapBuilder.build();
            } else {
                persistentMapImpl = null;
            }
        }
        if (persistentMapImpl == null) {
            // Any other Map type falls back to the parent's per-entry insertion.
            super.putAll(map);
            return;
        }
        // The trie merge counts keys present on both sides into intHolder so they are not counted
        // twice.
        IntHolder intHolder = new IntHolder();
        intHolder.value = 0;
        int size = getSize();
        TrieNode trieNode = this.root;
        TrieNode trieNode2 = persistentMapImpl.keys;
        trieNode2.getClass();
        setRoot(trieNode.putAll(trieNode2, 0, intHolder, this));
        // For example, 5 entries here, 4 in the other map and 2 shared keys give 5 + 4 - 2 = 7.
        int size2 = (persistentMapImpl.getSize() + size) - intHolder.value;
        // If every incoming key already existed, the size is unchanged and modCount is not bumped.
        if (size != size2) {
            updateSize(size2);
        }
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        int size = getSize();
        TrieNode removeEntry = this.root.removeEntry(obj != null ? obj.hashCode() : 0, obj, obj2, 0, this);
        // A null result from the trie means it became empty, and EMPTY stands in as the root.
        if (removeEntry == null) {
            removeEntry = TrieNode.EMPTY;
        }
        setRoot(removeEntry);
        // Returns true only when the size dropped, meaning an entry with both this key and this
        // value was removed.
        return size != getSize();
    }

    @Override
    public final Object remove(Object obj) {
        this.previousValue = null;
        TrieNode remove = this.root.remove(obj != null ? obj.hashCode() : 0, obj, 0, this);
        if (remove == null) {
            remove = TrieNode.EMPTY;
        }
        setRoot(remove);
        return this.previousValue;
    }

    public final void updateSize(int i) {
        this.size = i;
        // modCount moves only on size changes, including clear() and removals, and not on a put
        // that replaces an existing value.
        this.modCount++;
    }
}
