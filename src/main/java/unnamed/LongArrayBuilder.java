/*
 * Growable long array. The initial array counts as already appended, append writes at index size,
 * and build returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends PrimitiveArrayBuilder {
    public long[] values;
    public int size;

    public LongArrayBuilder(long[] initial) {
        this.values = initial;
        this.size = initial.length;
        // Capacity is at least 10 from the start; an empty initial array grows straight to 10.
        ensureCapacity(10);
    }

    public final void append(long value) {
        PrimitiveArrayBuilder.reserveOne(this);
        long[] dst = this.values;
        int i = this.size;
        this.size = i + 1;
        dst[i] = value;
    }

    @Override
    public final Object build() {
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final void ensureCapacity(int newSize) {
        long[] arr = this.values;
        if (arr.length < newSize) {
            // Grows to double the length or to newSize, whichever is larger: length 8 with newSize
            // 10 gives 16, and length 4 gives 10.
            int doubled = arr.length * 2;
            if (newSize >= doubled) {
                doubled = newSize;
            }
            this.values = Arrays.copyOf(arr, doubled);
        }
    }

    @Override
    public final int getPosition() {
        return this.size;
    }
}
