/*
 * Presents four kinds of iteration behind one Iterator, and kind decides how hasNext, next and
 * remove treat delegate. Kinds 0 and 1 walk persistent trie maps: they read the hasMore field for
 * hasNext and forward remove. Kind 2 walks an array and kind 3 an item list, and both refuse
 * removal. The two map constructors prefill an 8-slot path array with node objects built from this
 * iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class TaggedIterator implements Iterator, ReadOnlyMarker {
    public final Iterator delegate;
    public final byte kind;

    public TaggedIterator(TrieHashMap map) {
        this.kind = (byte) 1;
        MapNode[] nodeArr = new MapNode[8];
        for (int i = 0; i < 8; i++) {
            // Eight path slots are filled before the delegate is created, and each one is given
            // this iterator.
            nodeArr[i] = new MapNodeImpl(this);
        }
        this.delegate = new PersistentMapEntryIterator(map, nodeArr);
    }

    @Override
    public final boolean hasNext() {
        byte b = this.kind;
        Iterator it = this.delegate;
        switch (b) {
            case 0:
                // For the map kinds, hasNext reads the hasMore flag directly instead of calling
                // the delegate's hasNext.
                return ((PersistentMapIterator) it).hasMore;
            case 1:
                return ((PersistentMapEntryIterator) it).hasMore;
            case 2:
                return ((ArrayIterator) it).hasNext();
            default:
                return it.hasNext();
        }
    }

    @Override
    public final Object next() {
        byte b = this.kind;
        Iterator it = this.delegate;
        switch (b) {
            case 0:
                return (Map.Entry) ((PersistentMapIterator) it).next();
            case 1:
                return (Map.Entry) ((PersistentMapEntryIterator) it).next();
            case 2:
                return ((ArrayIterator) it).next();
            default:
                // Kind 3 casts each item to ValueItem, so the held list must contain only that
                // type.
                return (ValueItem) it.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                ((PersistentMapIterator) this.delegate).remove();
                return;
            case 1:
                ((PersistentMapEntryIterator) this.delegate).remove();
                return;
            case 2:
                // Kind 2 throws without a message and kind 3 with one; only the map kinds can
                // remove.
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public TaggedIterator(MapPathNodeHolder node) {
        this.kind = (byte) 0;
        MapPathNode[] nodeArr = new MapPathNode[8];
        for (int i = 0; i < 8; i++) {
            nodeArr[i] = new PairIterator(this);
        }
        this.delegate = new PersistentMapIterator(node, nodeArr);
    }

    public TaggedIterator(ItemsHolder itemStack) {
        this.kind = (byte) 3;
        // The iterator is taken from itemStack.items once, at construction.
        this.delegate = itemStack.items.iterator();
    }

    public TaggedIterator(Object[] objArr) {
        this.kind = (byte) 2;
        this.delegate = new ArrayIterator(objArr);
    }
}
