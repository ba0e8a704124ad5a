/*
 * Sparse, index-keyed storage backed by an array that grows on demand. Its size counts the
 * occupied slots rather than the highest index.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class ObjectArrayList extends IndexedStorage {
    public Object[] items = new Object[20];
    public int size = 0;

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final void set(int index, Object value) {
        // A null value is rejected here, which keeps null meaning an empty slot.
        value.getClass();
        Object[] current = this.items;
        if (current.length <= index) {
            // doubles the capacity until the index fits
            int length = current.length;
            // With capacity 20 and index 50, the length goes 40, then 80, and the array is copied
            // once to 80.
            do {
                length *= 2;
            } while (length <= index);
            current = Arrays.copyOf(this.items, length);
            this.items = current;
        }
        // Overwriting an occupied slot leaves size unchanged: set(5, a) followed by set(5, b)
        // gives size 1.
        if (current[index] == null) {
            this.size++;
        }
        current[index] = value;
    }

    @Override
    public final Object get(int index) {
        return ArrayAccess.elementAt(index, this.items);
    }

    @Override
    public final Iterator iterator() {
        return new ObjectArrayListIterator(this);
    }
}
