/*
 * Immutable list over a plain Object array that none of the shown methods write to. Reads go
 * straight to the array, and plus returns a new list instead of changing this one. Small results
 * are copied into a fresh array, and larger ones are built through ArrayBuilder, which toBuilder
 * seeds with this list and its array. Index checks use Guava Preconditions.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class ArrayImmutableList extends ContentRequest {
    /**
     * Shared empty instance: with its zero-length array, get throws for any index and listIterator
     * accepts only 0.
     */
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(new Object[0]);
    public final Object[] array;

    public ArrayImmutableList(Object[] array) {
        this.array = array;
    }

    @Override
    public final ArrayBuilder toBuilder() {
        return new ArrayBuilder(this, null, array, 0);
    }

    @Override
    public final int getSize() {
        return this.array.length;
    }

    @Override
    public final ContentRequest plus(Collection elements) {
        // Adding nothing returns this same instance rather than a copy.
        if (elements.isEmpty()) {
            return this;
        }
        Object[] objArr = this.array;
        int iLength = objArr.length;
        // Small lists stay array-backed; larger ones go through the builder
        if (elements.size() + iLength <= 32) {
            int length = objArr.length;
            // The copy keeps the old elements in place and leaves the tail slots null until the
            // loop fills them. For example, 30 old plus 2 new is 32 and stays on this path, while
            // 30 plus 3 is 33 and goes to the builder.
            Object[] objArrCopyOf = Arrays.copyOf(objArr, elements.size() + length);
            int length2 = objArr.length;
            Iterator it = elements.iterator();
            while (it.hasNext()) {
                objArrCopyOf[length2] = it.next();
                length2++;
            }
            return new ArrayImmutableList(objArrCopyOf);
        }
        ArrayBuilder arrayBuilder = toBuilder();
        arrayBuilder.addAll(elements);
        return arrayBuilder.build();
    }

    @Override
    public final Object get(int index) {
        Object[] objArr = this.array;
        // checkElementIndex throws IndexOutOfBoundsException unless 0 <= index < size.
        com.google.common.base.Preconditions.checkElementIndex(index, objArr.length);
        return objArr[index];
    }

    @Override
    public final int indexOf(Object obj) {
        return ArrayUtils.indexOf(obj, this.array);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return ArrayUtils.lastIndexOf(obj, this.array);
    }

    @Override
    public final ListIterator listIterator(int index) {
        Object[] objArr = this.array;
        // checkPositionIndex also allows index == size, which gives an iterator positioned after
        // the last element.
        com.google.common.base.Preconditions.checkPositionIndex(index, objArr.length);
        return new ArrayIterator(objArr, index, objArr.length);
    }
}
