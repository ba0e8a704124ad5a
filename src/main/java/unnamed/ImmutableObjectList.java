/*
 * An immutable list over the first length slots of a backing Object array, which always starts at
 * offset 0. The constructor stores the given array as is, and internalArray exposes that same
 * array, so no element is copied on construction. Reads check the index against length, not
 * against the array's size.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableBase {
    /**
     * Shared empty instance over a zero-length array.
     */
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
    public final transient Object[] array;
    public final transient int length;

    @Override
    public final int copyIntoArray(Object[] objArr) {
        Object[] array = this.array;
        int length = this.length;
        // Copies length elements to the start of objArr and returns that count; objArr must hold
        // at least length slots or arraycopy throws.
        System.arraycopy(array, 0, objArr, 0, length);
        return length;
    }

    @Override
    public final Object get(int i) {
        // Valid indexes are 0 to length minus 1; a null slot throws instead of being returned.
        IndexChecks.checkElementIndex(i, this.length);
        Object element = this.array[i];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    /**
     * The count comes first and the array second; the count must not exceed the array's size.
     */
    public ImmutableObjectList(int i, Object[] objArr) {
        super((byte) 0);
        this.array = objArr;
        this.length = i;
    }
}
