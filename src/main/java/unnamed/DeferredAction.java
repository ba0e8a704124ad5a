/*
 * Function whose behaviour is picked by kind, with the target and packed value fixed at
 * construction. Kind 0 places a node through LayoutPlacer at the packed value. Kind 1 draws a line
 * on a DrawContext with an alpha taken from an animated float. Any other kind draws the content
 * clipped to a rectangle built from the packed size and the holder's left padding. The second
 * constructor always yields kind 0.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;

public final class DeferredAction implements OneArgFunction {

    public final byte kind;
    public final long sizePacked;
    public final Object target;

    public DeferredAction(long sizePacked, Object target, byte kind) {
        this.kind = kind;
        this.sizePacked = sizePacked;
        this.target = target;
    }

    public DeferredAction(AbstractPositionedNode target, long sizePacked) {
        this.kind = 0;
        this.target = target;
        this.sizePacked = sizePacked;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                AbstractPositionedNode node = (AbstractPositionedNode) target;
                LayoutPlacer placer = (LayoutPlacer) arg;
                placer.getClass();
                LayoutPlacer.placeAtPacked(placer, node, sizePacked);
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedFloat alpha = (AnimatedFloat) target;
                DrawContext drawContext = (DrawContext) arg;
                // Animated values outside 0..1 are held at the nearest bound before they are used
                // as alpha.
                float a4 = Objects2.coerceIn(((Number) alpha.getValue()).floatValue(), 0.0f, 1.0f);
                DrawContext.drawLineWithDefaults(drawContext, sizePacked, 0L, 0L, a4, null, 118);
                return Unit.INSTANCE;
            }
            default: {
                ImageHolder holder = (ImageHolder) target;
                LayoutDrawScope drawScope = (LayoutDrawScope) arg;
                long size = sizePacked;
                // The packed value holds float bits, width in the high 32 bits and height in the
                // low 32 bits; a width of zero or less skips clipping and draws the content
                // directly.
                float sizeX = Float.intBitsToFloat((int) (size >> 32));
                if (sizeX > 0.0f) {
                    // Clip out a horizontal gap of the packed width around the content
                    float strokeWidth = drawScope.toPx(4.0f);
                    PaintDrawScope paintDrawScope = drawScope.canvasScope;
                    LayoutDirection layoutDirection = drawScope.getLayoutDirection();
                    // The rectangle starts at the left padding in px minus the stroke, and
                    // rightOffset adds the width and two strokes. Example at density 1: padding
                    // 16, stroke 4 and width 50 give leftOffset 12 and rightOffset 4 * 2 + 50 + 12
                    // = 70.
                    float leftOffset = drawScope.toPx(holder.getLeftPadding(layoutDirection)) - strokeWidth;
                    float rightOffset = strokeWidth * 2.0f + (sizeX + leftOffset);
                    float left;
                    switch (drawScope.getLayoutDirection()) {
                        case Rtl:
                            // In Rtl the rectangle is mirrored against the canvas width: left
                            // becomes canvasWidth - rightOffset, and the second switch sets the
                            // right edge to canvasWidth - max(leftOffset, 0).
                            left = Float.intBitsToFloat((int) (paintDrawScope.getSize() >> 32)) - rightOffset;
                            break;
                        default:
                            // In Ltr a negative start is clamped to 0.
                            left = leftOffset < 0.0f ? 0.0f : leftOffset;
                            break;
                    }
                    switch (drawScope.getLayoutDirection()) {
                        case Rtl: {
                            float rightBound = Float.intBitsToFloat((int) (paintDrawScope.getSize() >> 32));
                            float compareVal = leftOffset < 0.0f ? 0.0f : leftOffset;
                            rightOffset = rightBound - compareVal;
                            break;
                        }
                        default:
                            break;
                    }
                    // Vertically the rectangle spans the packed height centred on y = 0, from
                    // -height/2 to height/2.
                    float top = -Float.intBitsToFloat((int) (0xFFFFFFFFL & size)) / 2.0f;
                    float bottom = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) / 2.0f;

                    FontCacheEntry fontCacheEntry = paintDrawScope.drawContext;
                    long oldSize = fontCacheEntry.getSize();
                    // The canvas is saved before clipping, and the finally block passes the saved
                    // size to restoreCanvas, so that step runs even if drawContent throws.
                    fontCacheEntry.getCanvas().save();
                    try {
                        ((TransformImpl) fontCacheEntry.transform).clipRect(left, top, rightOffset, bottom, 0);
                        drawScope.drawContent();
                    } finally {
                        StringBuilders.restoreCanvas(fontCacheEntry, oldSize);
                    }
                } else {
                    drawScope.drawContent();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
