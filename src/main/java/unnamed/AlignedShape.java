/*
 * Builds an outline for a size packed as float bits, with width in the high 32 bits and height in
 * the low 32 bits, chosen by mode. Mode 0 gives a rounded rectangle with equal corners. Mode 1
 * gives a rectangle stretched by 30 (converted through the density) above the top and below the
 * bottom. Any other mode stretches it by the same amount to the left and right. The layout
 * direction argument is never read.
 */
package unnamed;

public final class AlignedShape implements OutlineShape {
    public static final AlignedShape CENTER = new AlignedShape((byte) 0);
    public static final AlignedShape LEFT = new AlignedShape((byte) 1);
    public static final AlignedShape TOP = new AlignedShape((byte) 2);
    public final byte mode;

    public AlignedShape(byte mode) {
        this.mode = mode;
    }

    @Override
    public final ShapeOutline createOutline(long size, LayoutDir layoutDirection, DensityConverter density) {
        switch (this.mode) {
            case 0: {
                // The radius is half the size's minimum dimension, and the same value is used for
                // every corner.
                float radius = SizeUtils.minDimension(size) / 2.0F;
                // Same radius packed into both halves for x and y.
                long cornerRadius = (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL;
                FloatRect bounds = RectUtils.fromOffsetAndSize(0L, size);
                RoundedRect roundRect = new RoundedRect(bounds.left, bounds.top, bounds.right, bounds.bottom, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                return new RoundedOutline(roundRect);
            }
            case 1: {
                float extra = density.toPx(30.0F);
                // For a height of 50 and an extra of 30, the rectangle spans y from -30 to 80.
                float width = Float.intBitsToFloat((int) (size >> 32));
                float bottom = Float.intBitsToFloat((int) (size & 0xffffffffL)) + extra;
                FloatRect rect = new FloatRect(0.0F, -extra, width, bottom);
                return new RectOutline(rect);
            }
            default: {
                // For a width of 100 and an extra of 30, the rectangle spans x from -30 to 130.
                float extra = density.toPx(30.0F);
                float right = Float.intBitsToFloat((int) (size >> 32)) + extra;
                float height = Float.intBitsToFloat((int) (size & 0xffffffffL));
                FloatRect rect = new FloatRect(-extra, 0.0F, right, height);
                return new RectOutline(rect);
            }
        }
    }
}
