/*
 * An immutable list stored as one flat array of up to 32 elements. Every changing operation writes
 * into a fresh copy and returns a new instance, or the shared EMPTY when the result would have no
 * elements. Growth past 32 elements hands the contents to PersistentVector. Bulk additions that do
 * not fit go through a PersistentBuilder seeded with this list. Reads check bounds through
 * TypeUtils before touching the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class ArrayPersistentList extends PersistentList {

    /**
     * Shared zero-length instance that filter and removeAt return instead of allocating an empty
     * array.
     */
    public static final ArrayPersistentList EMPTY = new ArrayPersistentList(new Object[0]);

    public final Object[] array;

    public ArrayPersistentList(Object[] array) {
        this.array = array;
    }

    @Override
    public final PersistentList plus(Object element) {
        Object[] elements = this.array;
        int length = elements.length;
        // Lists below 32 elements stay flat. Appending to a 32-element list switches to
        // PersistentVector: the full array is passed together with a new 32-slot tail holding the
        // element at index 0 and the new size, so 32 elements plus one gives size 33.
        if (length < 32) {
            Object[] copy = Arrays.copyOf(elements, length + 1);
            copy[elements.length] = element;
            return new ArrayPersistentList(copy);
        }
        Object[] tail = new Object[32];
        tail[0] = element;
        return new PersistentVector(elements, tail, elements.length + 1, 0);
    }

    @Override
    public final PersistentList plusAll(Collection collection) {
        Object[] elements = this.array;
        // When the combined size fits in 32, the elements are copied in iteration order (30 + 2 =
        // 32 stays flat). Otherwise the builder is seeded with this list, and its build result is
        // returned.
        if (elements.length + collection.size() <= 32) {
            Object[] copy = Arrays.copyOf(elements, collection.size() + elements.length);
            int length = elements.length;
            Iterator iterator = collection.iterator();
            while (iterator.hasNext()) {
                copy[length] = iterator.next();
                length++;
            }
            return new ArrayPersistentList(copy);
        }
        PersistentBuilder builder = builder();
        builder.addAll(collection);
        return builder.build();
    }

    @Override
    public final PersistentBuilder builder() {
        return new PersistentBuilder(this, null, this.array, 0);
    }

    @Override
    public final PersistentList filter(CollectionPredicate collectionPredicate) {
        Object[] elements = this.array;
        int newLength = elements.length;
        Object[] result = elements;
        boolean copied = false;
        int index = 0;
        // Matching elements are dropped; the array is copied only once the first match is found.
        for (Object element : elements) {
            if (((Boolean) collectionPredicate.invoke(element)).booleanValue()) {
                if (!copied) {
                    result = Arrays.copyOf(elements, elements.length);
                    copied = true;
                    // newLength resets to the first match's index so later survivors overwrite
                    // from there. For [a,b,c,d] dropping b, the copy is made at index 1, c lands
                    // at 1 and d at 2, giving [a,c,d].
                    newLength = index;
                }
            } else if (copied) {
                result[newLength] = element;
                newLength++;
            }
            index++;
        }
        // No match returns this same instance, all matched returns EMPTY, and otherwise the copy
        // is trimmed to newLength.
        return newLength == this.array.length ? this : newLength == 0 ? EMPTY : new ArrayPersistentList(ArrayUtils.copyOfRange(result, 0, newLength));
    }

    @Override
    public final PersistentList removeAt(int index) {
        Object[] elements = this.array;
        // The index must lie in 0..size-1 before anything is copied.
        TypeUtils.checkElementIndex(index, elements.length);
        // Removing the only element yields the shared EMPTY rather than a zero-length copy.
        if (elements.length == 1) {
            return EMPTY;
        }
        Object[] copy = Arrays.copyOf(elements, elements.length - 1);
        ArrayUtils.copyInto(index, index + 1, elements.length, elements, copy);
        return new ArrayPersistentList(copy);
    }

    @Override
    public final PersistentList set(int index, Object element) {
        Object[] elements = this.array;
        TypeUtils.checkElementIndex(index, elements.length);
        // A copy is made even when the new element equals the old one, so the result is always a
        // new instance.
        Object[] copy = Arrays.copyOf(elements, elements.length);
        copy[index] = element;
        return new ArrayPersistentList(copy);
    }

    @Override
    public final int size() {
        return this.array.length;
    }

    @Override
    public final PersistentList addAt(int index, Object element) {
        Object[] elements = this.array;
        // The position check accepts index == size, which is treated as a plain append.
        TypeUtils.checkPositionIndex(index, elements.length);
        if (index == elements.length) {
            return plus(element);
        }
        // Below capacity, a one-larger array is built with the new element placed at index.
        if (elements.length < 32) {
            Object[] result = new Object[elements.length + 1];
            ArrayUtils.copyRange(0, index, 6, elements, result);
            ArrayUtils.copyInto(index + 1, index, elements.length, elements, result);
            result[index] = element;
            return new ArrayPersistentList(result);
        }
        // At capacity, the copy keeps its 32-element length while elements from index shift right
        // by one. The original element at index 31 becomes slot 0 of a new tail, so the vector
        // reports size + 1.
        Object[] copy = Arrays.copyOf(elements, elements.length);
        ArrayUtils.copyInto(index + 1, index, elements.length - 1, elements, copy);
        copy[index] = element;
        Object tail = elements[31];
        Object[] tailArray = new Object[32];
        tailArray[0] = tail;
        return new PersistentVector(copy, tailArray, elements.length + 1, 0);
    }

    @Override
    public final Object get(int index) {
        Object[] elements = this.array;
        TypeUtils.checkElementIndex(index, elements.length);
        return elements[index];
    }

    @Override
    public final int indexOf(Object element) {
        return ArrayUtils.indexOfElement(element, this.array);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return ArrayUtils.lastIndexOfElement(element, this.array);
    }

    @Override
    public final ListIterator listIterator(int index) {
        Object[] elements = this.array;
        // The position check allows starting the iterator at size, which gives an iterator already
        // at the end.
        TypeUtils.checkPositionIndex(index, elements.length);
        return new ArrayIterator(elements, index, elements.length);
    }
}
