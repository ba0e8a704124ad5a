/*
 * Append-only int buffer that starts from a given array, grows by doubling or to the requested
 * size, and builds a UIntArrayCollection from a copy of the filled prefix.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableIntArray extends ArrayBuilder {
    public int[] data;
    public int size;

    public GrowableIntArray(int[] bufferWithData) {
        this.data = bufferWithData;
        this.size = bufferWithData.length;
        // A 3-element input grows to capacity 10 here, since 10 exceeds double its length, 6; size
        // stays 3.
        ensureCapacity(10);
    }

    @Override
    public final Object build() {
        int[] copy = Arrays.copyOf(this.data, this.size);
        return new UIntArrayCollection(copy);
    }

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        int[] current = this.data;
        if (current.length < requiredCapacity) {
            int doubled = current.length * 2;
            this.data = Arrays.copyOf(current, requiredCapacity < doubled ? doubled : requiredCapacity);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }

    public final void add(int value) {
        ArrayBuilder.ensureSpace(this);
        this.data[this.size++] = value;
    }
}
