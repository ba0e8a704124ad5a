/*
 * Live set view of a SortedTreeMap's keys: membership, size, clear and removal all act directly on
 * the backing map, and iteration walks it through TreeKeyIterator. Changes through either side are
 * seen by the other.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class TreeMapKeySet extends AbstractSet {
    public final SortedTreeMap map;

    public TreeMapKeySet(SortedTreeMap map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new TreeKeyIterator(this.map);
    }

    /**
     * Null keys and keys whose type makes the map's lookup throw ClassCastException are both
     * treated as absent, so remove returns false instead of throwing.
     */
    @Override
    public final boolean remove(Object obj) {
        TreeMapNode node = null;
        SortedTreeMap map = this.map;
        if (obj != null) {
            try {
                node = map.find(obj, false);
            } catch (ClassCastException e) {
            }
        }
        if (node != null) {
            // The true flag is passed through to removeInternal along with the found node.
            map.removeInternal(node, true);
        }
        return node != null;
    }

    @Override
    public final int size() {
        // Reads the map's size field directly rather than counting entries.
        return this.map.size;
    }
}
