/*
 * Growable int buffer used as a kotlinx.serialization primitive array builder. It starts from a
 * given array, appends with add and reports its size as the position. build returns a copy trimmed
 * to that size.
 */
package unnamed;

import java.util.Arrays;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

public final class IntArrayList2 extends PrimitiveArrayBuilder {

    public int[] data;

    public int size;

    @Override
    public final int getPosition$kotlinx_serialization_core() {
        return this.size;
    }

    public IntArrayList2(int[] values) {
        this.data = values;
        // The given array is adopted, not copied, and counted as full; ensureCapacity then grows
        // it to at least 10 slots, so a 4-element array becomes 10 long with size 4.
        this.size = values.length;
        ensureCapacity$kotlinx_serialization_core(10);
    }

    public final void add(final int i) {
        ensureCapacity$kotlinx_serialization_core(this.size + 1);
        this.data[this.size++] = i;
    }

    @Override
    public final void ensureCapacity$kotlinx_serialization_core(int i) {
        int[] current = this.data;
        if (current.length < i) {
            int doubled = current.length * 2;
            if (i < doubled) {
                i = doubled;
            }
            this.data = Arrays.copyOf(current, i);
        }
    }

    @Override
    public final Object build$kotlinx_serialization_core() {
        return Arrays.copyOf(this.data, this.size);
    }
}
