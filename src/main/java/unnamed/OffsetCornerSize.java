/*
 * Material CornerSize that adds a fixed offset to another CornerSize's result and clamps it at
 * zero. The constructor collapses chains of these wrappers into one wrapper over the innermost
 * delegate with the offsets summed, so each size lookup makes a single delegate call.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerSize {
    public final CornerSize delegate;
    public final float offset;

    public OffsetCornerSize(float offset, CornerSize delegate) {
        // Flatten nested offsets into a single wrapper
        while (delegate instanceof OffsetCornerSize) {
            // For example, new OffsetCornerSize(2, new OffsetCornerSize(3, base)) ends with
            // delegate base and offset 5.
            offset += ((OffsetCornerSize) delegate).offset;
            delegate = ((OffsetCornerSize) delegate).delegate;
        }
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // A delegate size of 4 with offset -6 gives max(0, -2) = 0, so a negative offset never
        // yields a negative corner.
        return Math.max(0.0F, this.delegate.getCornerSize(rectF) + this.offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof OffsetCornerSize)) {
            return false;
        } else {
            OffsetCornerSize other = (OffsetCornerSize) o;
            return delegate.equals(other.delegate) && offset == other.offset;
        }
    }

    @Override
    public int hashCode() {
        Object[] result = new Object[]{this.delegate, this.offset};
        return Arrays.hashCode(result);
    }
}
