/*
 * Persistent set backed by a PersistentMapImpl whose keys are the elements. Size and contains
 * delegate to the map, and iteration starts from root over that map. equals walks trie nodes when
 * comparing against another os9 or a PersistentSetBuilder's built nodes, and falls back to the
 * superclass comparison for other Set types. EMPTY sets both root and sentinel to
 * RemoteConfigSource.TYPE_TWO over the empty map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class os9 extends AbstractSetBase implements a86 {
    public static final os9 EMPTY;
    public final Object root;
    public final Object sentinel;
    public final PersistentMapImpl map;

    static {
        RemoteConfigSource remoteConfigSource = RemoteConfigSource.TYPE_TWO;
        EMPTY = new os9(remoteConfigSource, remoteConfigSource, Objects.requireNonNull(PersistentMapImpl.EMPTY));
    }

    public os9(Object obj, Object obj2, PersistentMapImpl persistentMapImpl) {
        this.root = obj;
        this.sentinel = obj2;
        this.map = persistentMapImpl;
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
    public final boolean equals(Object obj) {
        PersistentMapImpl persistentMapImpl = this.map;
        uwe trieNode = persistentMapImpl.keys;
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            int i = persistentMapImpl.size;
            Set set = (Set) obj;
            // Sizes are compared first, so the trie walk runs only for equal-sized sets; any size
            // difference returns false at once.
            if (i == set.size()) {
                if (set instanceof os9) {
                    // The EqualityMode byte differs by source: 1 when matching another os9's keys,
                    // 2 when matching a builder's nodes.
                    return trieNode.matches(((os9) obj).map.keys, new EqualityMode((byte) 1));
                }
                if (set instanceof PersistentSetBuilder) {
                    // The builder is built first, and its resulting nodes are what get compared.
                    return trieNode.matches(((PersistentSetBuilder) obj).build().getNodes(), new EqualityMode((byte) 2));
                }
                return super.equals(obj);
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new PersistentSetIterator(this.root, this.map, (byte) 1);
    }
}
