/*
 * Collects booleans into a growable array for a primitive-array builder. The constructor takes the
 * given array as content that is already filled, add grows the buffer if needed and then writes at
 * position, and build returns a copy cut to position.
 */
package unnamed;

import java.util.Arrays;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

public final class BooleanArrayBuilder extends PrimitiveArrayBuilder {
    public boolean[] buffer;
    public int position;

    public BooleanArrayBuilder(boolean[] zArr) {
        this.buffer = zArr;
        this.position = zArr.length;
        // Position starts at the array's length, so the given elements count as content; capacity
        // is then raised to at least 10.
        ensureCapacity$kotlinx_serialization_core(10);
    }

    /**
     * Grows the buffer first when it is full (ensureCapacity of position + 1), then appends.
     */
    public final void add(boolean z) {
        ensureCapacity$kotlinx_serialization_core(this.position + 1);
        boolean[] zArr = this.buffer;
        int i2 = this.position;
        this.position = i2 + 1;
        zArr[i2] = z;
    }

    @Override
    public final void ensureCapacity$kotlinx_serialization_core(int i2) {
        if (this.buffer.length < i2) {
            // The new size is the larger of the request and double the current length: length 10
            // asked for 11 becomes 20, and asked for 25 becomes 25.
            int length = this.buffer.length * 2;
            if (i2 < length) {
                i2 = length;
            }
            this.buffer = Arrays.copyOf(this.buffer, i2);
        }
    }

    @Override
    public final int getPosition$kotlinx_serialization_core() {
        return this.position;
    }

    @Override
    public final Object build$kotlinx_serialization_core() {
        return Arrays.copyOf(this.buffer, this.position);
    }
}
