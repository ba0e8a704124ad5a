/*
 * Base for a laid-out node whose packed size is clamped into bounds carried by packedPadding.
 * Changing size or padding through the setters recomputes the clamped centerX and centerY and the
 * packedOffset, while subclasses supply measuring and drawing.
 */
package unnamed;

public abstract class AbstractPositionedNode {
    public long packedSize = 0L;
    public long packedPadding = Defaults6.DEFAULT_TIMEOUT;

    public long packedOffset = 0L;
    public int centerX, centerY;
    public Object getTag() {return null;}


    public abstract int measureChild(AlignmentKey constraints);

    public abstract void drawChild(
            long offset, float alpha, OneArgFunction blur
    );

    /**
     * Low 32 bits of packedSize, the half that recalculateCenter clamps into centerY.
     */
    public int getPackedLow() {
        return (int) (packedSize & 0xffffffffL);
    }

    public int getPackedHigh() {
        return (int) (packedSize >> 32);
    }

    public final void recalculateCenter() {
        this.centerX = Objects2.clamp(
                (int) (packedSize >> 32),
                yt2.j(packedPadding),
                yt2.h(packedPadding)
        );
        this.centerY = Objects2.clamp(
                (int) (packedSize & 0xffffffffL),
                yt2.i(packedPadding),
                yt2.g(packedPadding)
        );
        // Packs half of each clamp difference, x in the high half and y in the low half. For
        // example, a raw width of 100 clamped to 120 gives an x offset of 10. Masking y keeps a
        // negative value out of the high half.
        this.packedOffset =
                ((long) ((centerX - (int) (packedSize >> 32)) / 2) << 32)
                        | ((long) ((centerY - (int) (packedSize & 0xffffffffL)) / 2) & 0xffffffffL);
    }

    public final void setPackedSize(long packedSize) {
        if (!PackedValue.areEqual(this.packedSize, packedSize)) {
            this.packedSize = packedSize;
            recalculateCenter();
        }
    }

    public final void setPackedPadding(long packedPadding) {
        if (!yt2.b(this.packedPadding, packedPadding)) {
            this.packedPadding = packedPadding;
            recalculateCenter();
        }
    }
}
