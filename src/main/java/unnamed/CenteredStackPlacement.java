/*
 * Placement step that puts either one centred child or a horizontal run of up to three children.
 * When top is present it is centred both ways in the width by height area and the other children
 * are not placed. Otherwise start, middle and end are laid out left to right, each centred
 * vertically. Their x positions come from the high 32 bits of the two packed offsets plus spacing
 * between children that are present.
 */
package unnamed;

import kotlin.Unit;

public final class CenteredStackPlacement implements OneArgFunction {
    public final AbstractPositionedNode end;
    public final long endOffset;
    public final int height;
    public final AbstractPositionedNode middle;
    public final AbstractPositionedNode start;
    public final long startOffset;
    public final int spacing;
    public final AbstractPositionedNode top;
    public final int width;

    public CenteredStackPlacement(AbstractPositionedNode top, int width, int height, AbstractPositionedNode start, long startOffset, AbstractPositionedNode middle, AbstractPositionedNode end, int spacing, long endOffset) {
        this.top = top;
        this.width = width;
        this.height = height;
        this.start = start;
        this.startOffset = startOffset;
        this.middle = middle;
        this.end = end;
        this.spacing = spacing;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutPlacer placer = (LayoutPlacer) obj;
        placer.getClass();
        AbstractPositionedNode top = this.top;
        int height = this.height;
        if (top != null) {
            // The child's packed high value is set against the width and the low value against the
            // height. Integer division drops odd remainders: width 101 and child width 50 give x
            // 25.
            LayoutPlacer.placeRelativeAt(placer, top, (this.width - top.getPackedHigh()) / 2, (height - top.getPackedLow()) / 2);
        } else {
            AbstractPositionedNode start = this.start;
            int gap = 0;
            if (start != null) {
                // Start is pinned at x 0, and a missing start still leaves x starting from
                // startOffset.
                LayoutPlacer.placeRelativeAt(placer, start, 0, (height - start.getPackedLow()) / 2);
            }
            // the high 32 bits of a packed offset hold its horizontal extent
            int x = (int) (this.startOffset >> 32);
            AbstractPositionedNode middle = this.middle;
            int spacing = this.spacing;
            if (middle != null) {
                if (start != null) {
                    // Spacing comes before the middle child only when a start child exists.
                    x += spacing;
                }
                LayoutPlacer.placeRelativeAt(placer, middle, x, (height - middle.getPackedLow()) / 2);
            }
            AbstractPositionedNode end = this.end;
            if (end != null) {
                // Example: startOffset high bits 40, spacing 8, endOffset high bits 60, all three
                // present. Middle sits at x 48, and end at 48 + 60 + 8 = 116.
                int endX = x + ((int) (this.endOffset >> 32));
                if (start != null || middle != null) {
                    // End gets spacing before it only if some earlier child is present.
                    gap = spacing;
                }
                LayoutPlacer.placeRelativeAt(placer, end, endX + gap, (height - end.getPackedLow()) / 2);
            }
        }
        return Unit.INSTANCE;
    }
}
