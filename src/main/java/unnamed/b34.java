/*
 * Growable double buffer for kotlinx serialization that starts from a given array, appends values
 * with add, and builds a copy trimmed to the written size.
 */
package unnamed;

import java.util.Arrays;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

public final class b34 extends PrimitiveArrayBuilder {
    public double[] elements;
    public int size;

    public b34(double[] data) {
        this.elements = data;
        this.size = data.length;
        // size starts at the array's length, so the given values count as already written;
        // capacity is then raised to at least 10.
        ensureCapacity$kotlinx_serialization_core(10);
    }

    @Override
    public final Object build$kotlinx_serialization_core() {
        return Arrays.copyOf(this.elements, this.size);
    }

    @Override
    public final void ensureCapacity$kotlinx_serialization_core(int minCapacity) {
        double[] arr = this.elements;
        if (arr.length < minCapacity) {
            int newSize = arr.length * 2;
            // Grows to twice the current length, or to minCapacity if that is larger; e.g. a
            // length of 10 needing 11 grows to 20.
            if (minCapacity >= newSize) {
                newSize = minCapacity;
            }
            this.elements = Arrays.copyOf(this.elements, newSize);
        }
    }

    @Override
    public final int getPosition$kotlinx_serialization_core() {
        return this.size;
    }

    public final void add(double value) {
        ensureCapacity$kotlinx_serialization_core(this.size + 1);
        double[] arr = this.elements;
        int index = this.size;
        this.size = index + 1;
        arr[index] = value;
    }
}
