/*
 * Abstract read-only, random-access list whose lookup, equality, hashing and iteration are built
 * on the subclass's size and get. The index-based add, addAll, remove and set throw
 * UnsupportedOperationException. Shared instances cover empty results: vxg.g for empty lists and d
 * for the empty iterator. subList returns this list, the empty list or an ixg view.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class kxg extends hng implements List, RandomAccess {
    /**
     * Iterator reused by listIterator for every empty list, so an empty list allocates no
     * iterator.
     */
    public static final gxg d = new gxg(vxg.g, 0);

    public static vxg T(int length, Object[] elements) {
        // A zero length returns the shared vxg.g and does not wrap the array.
        if (length == 0) {
            return vxg.g;
        }
        return new vxg(length, elements);
    }

    @Override
    public kxg subList(int fromIndex, int toIndex) {
        ela.R(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // A full-length range such as subList(0, size()) returns this list itself, and an empty
        // range returns vxg.g.
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return vxg.g;
        }
        return new ixg(this, fromIndex, length);
    }

    @Override
    public final gxg listIterator(int index) {
        ela.P(index, size());
        // Empty lists share d instead of allocating a new iterator.
        if (isEmpty()) {
            return d;
        }
        return new gxg(this, index);
    }

    @Override
    public int a(Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        List list = (List) o;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // After the size check, RandomAccess lists are compared by index. Other lists are walked
        // with both iterators, and the other list running out first or having items left means the
        // lists are unequal.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                Object thisElement = get(i);
                Object otherElement = list.get(i);
                // Elements match when they are the same reference or this element's equals accepts
                // the other, so two nulls match.
                if (thisElement == otherElement || (thisElement != null && thisElement.equals(otherElement))) {
                    continue;
                }
                return false;
            }
            return true;
        } else {
            gxg iterator1 = listIterator(0);
            Iterator iterator = list.iterator();
            while (iterator1.hasNext()) {
                if (!iterator.hasNext()) {
                    return false;
                }
                Object thisElement = iterator1.next();
                Object otherElement = iterator.next();
                if (thisElement == otherElement || (thisElement != null && thisElement.equals(otherElement))) {
                    continue;
                }
                return false;
            }
            return !iterator.hasNext();
        }
    }

    @Override
    public final int hashCode() {
        int size = size();
        int hash = 1;
        for (int index = 0; index < size; index++) {
            // Uses the 31-multiplier list hash. For example, elements with hashes 1 and 2 give (1
            // * 31 + 1) * 31 + 2 = 994.
            hash = (hash * 31) + get(index).hashCode();
        }
        return hash;
    }

    @Override
    public final int indexOf(Object o) {
        // A null query returns -1 without scanning.
        if (o == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (o.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o == null) {
            return -1;
        }
        // Scans from the end, so the highest matching index is returned.
        int i = size() - 1;
        while (i >= 0) {
            if (o.equals(get(i))) {
                return i;
            }
            i--;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    public kxg(byte b) {
        super(b);
    }
}
