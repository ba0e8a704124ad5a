/*
 * Iterates one of two sources, picked by the constructor: the live entries of an OrderedStringMap,
 * yielding values, or the index window of a SlicedList, pulled lazily from its backing iterator.
 * The same index and current fields serve both modes with different meanings, and every method
 * branches on mode. In map mode the index is kept on a live slot after each step, so hasNext is a
 * bound check. remove works only in map mode and needs a preceding next.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayMapIterator implements Iterator, ReadOnlyMarker {
    /**
     * 0 walks an OrderedStringMap and any other value walks a SlicedList; the constructors set
     * only 0 or 1.
     */
    public final byte mode;
    public final Object source;
    /**
     * In mode 0 this is the position in slots; in mode 1 it counts the elements taken from the
     * backing iterator, including skipped ones.
     */
    public int index;
    /**
     * In mode 0 this is the key last returned by next, and remove clears it; in mode 1 it is the
     * backing iterator.
     */
    public Object current;

    public ArrayMapIterator(OrderedStringMap map) {
        this.mode = (byte) 0;
        this.source = map;
        // skip over empty slots until the first live entry
        while (this.index < ((OrderedStringMap) this.source).slotCount) {
            // A slot holds an index into keyArray; a negative index or a null key marks the slot
            // as empty.
            int i = ((OrderedStringMap) this.source).slots[this.index];
            if (i >= 0 && ((OrderedStringMap) this.source).keyArray[i] != null) {
                return;
            } else {
                this.index++;
            }
        }
    }

    public ArrayMapIterator(SlicedList slicedList) {
        this.mode = (byte) 1;
        this.source = slicedList;
        this.current = slicedList.source.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        byte b = this.mode;
        Object obj = this.source;
        switch (b) {
            case 0:
                if (this.index < ((OrderedStringMap) obj).slotCount) {
                    return true;
                }
                return false;
            default:
                Iterator it = (Iterator) this.current;
                // The skip also runs in next, so hasNext is correct when called first; with
                // fromIndex 2 and toIndex 4 it consumes elements 0 and 1, then next returns
                // elements 2 and 3 and index reaches 4.
                while (this.index < ((SlicedList) obj).fromIndex && it.hasNext()) {
                    it.next();
                    this.index++;
                }
                if (this.index < ((SlicedList) obj).toIndex && it.hasNext()) {
                    return true;
                }
                return false;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        Object obj;
        byte b = this.mode;
        Object sourceObject = this.source;
        switch (b) {
            case 0:
                OrderedStringMap map = (OrderedStringMap) sourceObject;
                if (hasNext()) {
                    Object key = map.keyArray[map.slots[this.index]];
                    // The key is null-checked before it is stored for remove.
                    key.getClass();
                    this.current = key;
                    Object value = map.valueArray[map.slots[this.index]];
                    value.getClass();
                    // Moving on to the next live slot now keeps hasNext a plain bound check.
                    this.index++;
                    while (this.index < map.slotCount) {
                        int i = map.slots[this.index];
                        if (i >= 0 && map.keyArray[i] != null) {
                            return value;
                        }
                        this.index++;
                    }
                    return value;
                }
                ExceptionThrower.throwNoSuchElementEmpty();
                return null;
            default:
                Iterator it = (Iterator) this.current;
                while (true) {
                    int position = this.index;
                    if (position >= ((SlicedList) sourceObject).fromIndex || !it.hasNext()) {
                        break;
                    }
                    it.next();
                    this.index++;
                }
                if (this.index < ((SlicedList) sourceObject).toIndex) {
                    this.index++;
                    obj = it.next();
                } else {
                    obj = null;
                    ExceptionThrower.throwNoSuchElementEmpty();
                }
                return obj;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        byte b = this.mode;
        Object obj = this.source;
        switch (b) {
            case 0:
                // A null key means next has not been called, or remove already ran for that key.
                String str = (String) this.current;
                if (str != null) {
                    ((OrderedStringMap) obj).remove(str);
                    this.current = null;
                    return;
                }
                MultiAdapter.throwIllegalStateMessage("next() must be called before remove()");
                return;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
