package unnamed;

import java.util.Arrays;

public final class b34 extends PrimitiveBuilder {
    public double[] elements;
    public int size;

    /**
     * Keeps the passed array itself, not a copy, and counts every element as used. The capacity is
     * then raised to at least 10.
     */
    public b34(double[] data) {
        this.elements = data;
        this.size = data.length;
        ensureCapacity(10);
    }

    @Override
    public final Object build() {
        // Returns a new array trimmed to size, so later adds do not show through.
        return Arrays.copyOf(this.elements, this.size);
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        double[] arr = this.elements;
        if (arr.length < minCapacity) {
            // Grows to double the length, or straight to minCapacity if that is larger. Length 4
            // with min 10 gives 10; length 8 with min 10 gives 16.
            int newSize = arr.length * 2;
            if (minCapacity >= newSize) {
                newSize = minCapacity;
            }
            this.elements = Arrays.copyOf(this.elements, newSize);
        }
    }

    @Override
    public final int sizeOf() {
        return this.size;
    }

    public final void add(double value) {
        PrimitiveBuilder.checkLimit(this);
        double[] arr = this.elements;
        int index = this.size;
        this.size = index + 1;
        // Writes at index size directly, so capacity must already exceed size at this point.
        arr[index] = value;
    }
}
