/*
 * A values view over one of four map types, chosen by kind: 0 a CaseInsensitiveKeyMap, 1 a
 * PersistentHashMapBuilder, 2 a PersistentHashMap and 3 a PersistentMapBuilder. Each operation
 * casts source to the type its kind names and delegates to it, so the constructor's kind and map
 * must agree or a ClassCastException follows. Adding is never supported.
 */
package unnamed;

import java.util.Iterator;

public final class MapValuesView extends AbstractCollectionView {
    public final byte kind;
    public final Object source;

    public MapValuesView(MutableMapBase mutableMapBase, byte b) {
        this.kind = b;
        this.source = mutableMapBase;
    }

    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 throws NullPointerException for a null value before reporting the
                // unsupported add.
                obj.getClass();
                throw new UnsupportedOperationException("CaseInsensitiveMap.values does not support add");
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void clear() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 1:
                ((PersistentHashMapBuilder) obj).clear();
                return;
            case 2:
                ((PersistentHashMap) obj).clear();
                return;
            case 3:
                ((PersistentMapBuilder) obj).clear();
                return;
            default:
                // Kind 0 falls back to the base collection's clear, since this switch has no
                // branch for it.
                super.clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        byte b = this.kind;
        Object obj2 = this.source;
        switch (b) {
            case 1:
                return ((PersistentHashMapBuilder) obj2).containsValue(obj);
            case 2:
                return ((PersistentHashMap) obj2).containsValue(obj);
            case 3:
                return ((PersistentMapBuilder) obj2).containsValue(obj);
            default:
                // Kind 0 uses the inherited contains rather than a map lookup.
                return super.contains(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        int i = 0;
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                return new ArrayMapIterator((CaseInsensitiveKeyMap) obj);
            case 1:
                PersistentHashMapBuilder persistentHashMapBuilder = (PersistentHashMapBuilder) obj;
                // Kind 1 preallocates eight fresh node iterators, each built with kind 2, and
                // passes them with the builder to the iterator it returns; kind 2 does the same
                // with compact iterators of kind 1.
                NodeIterator[] nodeIterators = new NodeIterator[8];
                while (i < 8) {
                    nodeIterators[i] = new ValueNodeIterator((byte) 2);
                    i++;
                }
                return new ContextualScope(persistentHashMapBuilder, nodeIterators);
            case 2:
                PersistentHashMap persistentHashMap = (PersistentHashMap) obj;
                CompactNodeIterator[] compactIterators = new CompactNodeIterator[8];
                while (i < 8) {
                    compactIterators[i] = new CompactValueNodeIterator((byte) 1);
                    i++;
                }
                return new HashMapValuesIterator(persistentHashMap, compactIterators);
            default:
                // Kind 3 iterates through a MultiKindIterator of kind 2 over the builder.
                return new MultiKindIterator((PersistentMapBuilder) obj, (byte) 2);
        }
    }

    @Override
    public final int size() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                return ((CaseInsensitiveKeyMap) obj).size;
            case 1:
                return ((PersistentHashMapBuilder) obj).size;
            case 2:
                return ((PersistentHashMap) obj).size;
            default:
                // Kind 3 reports the size of the builder's hashMap rather than a size field of its
                // own.
                return ((PersistentMapBuilder) obj).hashMap.size();
        }
    }

    /**
     * Shortcut constructor that always selects kind 0.
     */
    public MapValuesView(CaseInsensitiveKeyMap caseInsensitiveKeyMap) {
        this.kind = 0;
        this.source = caseInsensitiveKeyMap;
    }
}
