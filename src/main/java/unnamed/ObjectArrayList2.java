/*
 * Growable object list backed by elements, where only the first size slots hold entries. Insert
 * methods grow the array through grow, open a gap by shifting the tail right with
 * System.arraycopy, and write the new values. Removal shifts the tail left and nulls the freed
 * slots. asList hands out one cached ObjectArrayListView over this instance. Indexes are not
 * range-checked here, so callers must keep them within 0..size.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList2 implements RandomAccess {
    public ObjectArrayListView listView;
    public Object[] elements;
    public int size;

    /**
     * The passed array only supplies the starting capacity; size starts at 0 whatever the array
     * holds.
     */
    public ObjectArrayList2(Object[] arr) {
        this.elements = arr;
        this.size = 0;
    }

    /**
     * Example: with size 3, inserting at 1 moves slots 1..2 to 2..3 and then writes slot 1;
     * inserting at index size skips the copy.
     */
    public final void insert(int index, Object value) {
        int result = this.size + 1;
        if (this.elements.length < result) {
            grow(result);
        }

        Object[] elements = this.elements;
        int size = this.size;
        if (index != size) {
            System.arraycopy(elements, index, elements, index + 1, size - index);
        }
        elements[index] = value;
        ++this.size;
    }

    public final void add(Object value) {
        int result0 = this.size + 1;
        if (this.elements.length < result0) {
            grow(result0);
        }

        Object[] elements = this.elements;
        int size = this.size;
        elements[size] = value;
        ++this.size;
    }

    /**
     * Copies the first other.size slots of other into a gap opened at index; an empty other
     * returns before any growth.
     */
    public final void insertAll(int index, ObjectArrayList2 other) {
        int result0 = other.size;
        if (result0 == 0) {
            return;
        }

        int result1 = this.size + result0;
        if (this.elements.length < result1) {
            grow(result1);
        }

        Object[] elements = this.elements;
        int size = this.size;
        if (index != size) {
            System.arraycopy(elements, index, elements, index + result0, size - index);
        }

        System.arraycopy(other.elements, 0, elements, index, result0);
        this.size += result0;
    }

    /**
     * Opens a gap of values.size() slots and fills it in order with values.get(j).
     */
    public final void insertAllFromList(int index, List values) {
        if (values.isEmpty()) {
            return;
        }

        int result0 = values.size();
        int result1 = this.size + result0;
        if (this.elements.length < result1) {
            grow(result1);
        }

        Object[] elements = this.elements;
        int size = this.size;
        if (index != size) {
            System.arraycopy(elements, index, elements, index + result0, size - index);
        }

        int i = values.size();
        int j = 0;
        while (j < i) {
            Object value = values.get(j);
            elements[index + j] = value;
            ++j;
        }

        this.size += result0;
    }

    /**
     * Returns false only for an empty collection. The gap is sized from values.size(), and the
     * values are written in iteration order.
     */
    public final boolean insertCollection(int index, Collection values) {
        if (values.isEmpty()) {
            return false;
        }

        int result0 = values.size();
        int result1 = this.size + result0;
        if (this.elements.length < result1) {
            grow(result1);
        }

        Object[] elements = this.elements;
        int size = this.size;
        if (index != size) {
            System.arraycopy(elements, index, elements, index + result0, size - index);
        }

        int i = 0;
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            // i goes negative only after int overflow, and that case goes to
            // ArrayUtils.throwIndexOverflow.
            if (i < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            elements[i + index] = value;
            ++i;
        }

        this.size += result0;
        return true;
    }

    /**
     * Created on the first call and kept in listView, so later calls return the same view over
     * this list.
     */
    public final List asList() {
        ObjectArrayListView result = this.listView;
        if (result == null) {
            result = new ObjectArrayListView(this);
            this.listView = result;
        }
        return (List) result;
    }

    /**
     * Nulls every used slot so removed elements are no longer referenced; the capacity stays the
     * same.
     */
    public final void clear() {
        Object[] elements = this.elements;
        int size = this.size;
        int i = 0;
        while (i < size) {
            elements[i] = null;
            ++i;
        }
        this.size = 0;
    }

    /**
     * Size 0 returns false at once; otherwise the scan starts at index 0 and returns false after
     * checking the last index, size - 1.
     */
    public final boolean contains(Object element) {
        int size = this.size;
        int result0 = size - 1;
        if (size - 1 < 0) {
            return false;
        }

        int i = 0;
        while (!Checks.areEqual(this.elements[i], element)) {
            if (i == result0) {
                return false;
            }
            ++i;
        }

        return true;
    }

    public final int indexOf(Object element) {
        Object[] elements = this.elements;
        int size = this.size;
        int i = 0;
        while (i < size) {
            if (Checks.areEqual(element, elements[i])) {
                return i;
            }
            ++i;
        }

        return -1;
    }

    /**
     * Removes only the first equal element that indexOf finds.
     */
    public final boolean remove(Object element) {
        int index = this.indexOf(element);
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    /**
     * Example: with size 4, removeAt(1) copies slots 2..3 onto 1..2 and nulls slot 3; removing the
     * last index skips the copy.
     */
    public final Object removeAt(int index) {
        Object[] elements = this.elements;
        Object value = elements[index];
        int size = this.size;
        if (index != size - 1) {
            int result0 = index + 1;
            System.arraycopy(elements, result0, elements, index, size - result0);
        }

        int i = --this.size;
        elements[i] = null;
        return value;
    }

    /**
     * Example: with size 5, from 1 and to 3, slots 3..4 move onto 1..2, slots 3..4 are nulled and
     * size becomes 3. If to <= from, nothing happens; to must not exceed size.
     */
    public final void removeRange(int from, int to) {
        if (to <= from) {
            return;
        }

        int size = this.size;
        if (to < size) {
            Object[] elements = this.elements;
            System.arraycopy(elements, to, elements, from, size - to);
        }

        int size0 = this.size;
        int result1 = size0 - (to - from);
        int result0 = size0 - 1;
        if (result1 <= result0) {
            int i = result1;
            int last = result0;
            while (true) {
                this.elements[i] = null;
                if (i == last) {
                    break;
                }
                ++i;
            }
        }
        this.size = result1;
    }

    /**
     * The new length is the larger of minSize and twice the old length: length 4 needing 5 gives
     * 8, and length 0 needing 1 gives 1.
     */
    public final void grow(int minSize) {
        Object[] elements = this.elements;
        int length = elements.length;
        Object[] grown = new Object[Math.max(minSize, length * 2)];
        System.arraycopy(elements, 0, grown, 0, length);
        this.elements = grown;
    }
}
