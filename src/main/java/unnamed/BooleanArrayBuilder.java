package unnamed;

import java.util.Arrays;

public final class BooleanArrayBuilder extends ArrayBuilder {
    public boolean[] buffer;
    public int position;

    /**
     * The given array is used as the buffer unless it is shorter than 10. position starts at its
     * length, so existing values count as added.
     */
    public BooleanArrayBuilder(boolean[] zArr) {
        this.buffer = zArr;
        this.position = zArr.length;
        ensureCapacity(10);
    }

    /**
     * No capacity check is made here, so call ensureCapacity first or the array write throws.
     */
    public final void add(boolean z) {
        ArrayBuilder.incrementModCount(this);
        boolean[] zArr = this.buffer;
        int i2 = this.position;
        this.position = i2 + 1;
        zArr[i2] = z;
    }

    @Override
    public final void ensureCapacity(int i2) {
        if (this.buffer.length < i2) {
            // Growth at least doubles. Asking for 11 with length 10 grows the buffer to 20.
            int length = this.buffer.length * 2;
            if (i2 < length) {
                i2 = length;
            }
            this.buffer = Arrays.copyOf(this.buffer, i2);
        }
    }

    @Override
    public final int size() {
        return this.position;
    }

    @Override
    public final Object toArray() {
        return Arrays.copyOf(this.buffer, this.position);
    }
}
