/*
 * Read-only Collection view over an int array whose elements are exposed as UnsignedInt values.
 * Lookups compare raw int values. add, addAll, clear, remove, removeAll and retainAll throw
 * UnsupportedOperationException. Iteration and array conversion go through helpers.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UIntArrayCollection implements Collection, ReadOnlyMarker {
    /**
     * The array is held directly, not copied, so later writes to it show through this view.
     */
    public final int[] storage;

    public UIntArrayCollection(int[] storage) {
        this.storage = storage;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // Only UnsignedInt arguments can match; an Integer with the same bits returns false.
        if (!(obj instanceof UnsignedInt)) {
            return false;
        }
        return ArrayUtils.contains(this.storage, ((UnsignedInt) obj).value);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Iterable iterable = (Iterable) elements;
        // An empty argument is always contained.
        if (((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object obj : iterable) {
            // Stops at the first element that is not an UnsignedInt or is missing from storage.
            if (!(obj instanceof UnsignedInt) || !ArrayUtils.contains(this.storage, ((UnsignedInt) obj).value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UIntArrayCollection) && this.storage.equals(((UIntArrayCollection) obj).storage);
    }

    @Override
    public final int hashCode() {
        // The hash depends on the array contents.
        return Arrays.hashCode(this.storage);
    }

    @Override
    public final boolean isEmpty() {
        // Size and emptiness come straight from the array length, so an empty array has size 0.
        return this.storage.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(this.storage, (byte) 3);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.storage.length;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return ComposeHelper.toTypedArray(this, array);
    }

    @Override
    public final String toString() {
        // Prints the raw signed ints, so a stored -1 shows as -1 rather than as its unsigned
        // value.
        return "UIntArray(storage=" + Arrays.toString(this.storage) + ')';
    }

    @Override
    public final Object[] toArray() {
        return ComposeHelper.toObjectArray(this);
    }
}
