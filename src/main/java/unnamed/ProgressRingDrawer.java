/*
 * ProgressRingDrawer draws a five-level labelled scale onto a DrawContext when invoked. Five
 * horizontal lines are spaced evenly from the bottom edge to the top; the top line and its label
 * use the animated active colour and the cap shape. Each label sits left of its line. Two cap
 * labels sit below the bottom line, one at the left edge and one right-aligned. When ticks is
 * non-empty, the two tick paths are reset and drawn.
 */
package unnamed;

import kotlin.Unit;
import java.util.Iterator;
import java.util.List;

public final class ProgressRingDrawer implements OneArgFunction {
    /**
     * The drawing loop reads indices 0 to 4, so this list needs at least five TextHolder labels.
     */
    public final List segments;
    public final TextHolder startCap;
    public final TextHolder endCap;
    public final DashPathHolder capShape;
    public final long trackColor;
    public final long capColor;
    public final float strokeWidth;
    public final float radius;
    public final List ticks;
    public final PathWrapper startTickPaint;
    public final PathWrapper endTickPaint;
    public final TickTextStyle tickTextStyle;
    public final ColorState progressState;
    public final NumberState animationSpec;

    public ProgressRingDrawer(List segments, TextHolder startCap, TextHolder endCap, DashPathHolder capShape, long trackColor, long capColor, float strokeWidth, float radius, List ticks, long tickOffset, PathWrapper startTickPaint, PathWrapper endTickPaint, long tickTextGap, TickTextStyle tickTextStyle, ColorState progressState, NumberState animationSpec) {
        this.segments = segments;
        this.startCap = startCap;
        this.endCap = endCap;
        this.capShape = capShape;
        this.trackColor = trackColor;
        this.capColor = capColor;
        this.strokeWidth = strokeWidth;
        this.radius = radius;
        this.ticks = ticks;
        this.startTickPaint = startTickPaint;
        this.endTickPaint = endTickPaint;
        this.tickTextStyle = tickTextStyle;
        this.progressState = progressState;
        this.animationSpec = animationSpec;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawContext u = (DrawContext) obj;
        u.getClass();
        ColorState animatedColor = this.progressState;
        long activeColor = ((ColorConstants) animatedColor.getValue()).value;
        // The active line and the active label both take their colour from progressState.
        long activeTextColor = ((ColorConstants) animatedColor.getValue()).value;
        long inactiveTextColor = RingSizes.labelColor.resolve();
        // Offsets are packed as (x << 32 | y) float bits.
        float quarterHeight = Float.intBitsToFloat((int) (u.getSize() & 4294967295L)) / 4.0f;
        float width = Float.intBitsToFloat((int) (u.getSize() >> 32));
        float height = Float.intBitsToFloat((int) (u.getSize() & 4294967295L));
        for (int k = 0; k < 5; k++) {
            float yPos = height - (k * quarterHeight);
            // Only k == 4, the line at y = 0, is active and gets capShape.
            boolean isActive = k == 4;
            long color = isActive ? activeColor : this.trackColor;
            DashPathHolder capPath = isActive ? this.capShape : null;
            // Each line runs from x = 0 to the full width at yPos; the offsets are packed in the
            // same x-high, y-low form.
            DrawContext.drawShadowWithDefaults(u, color,
                    ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(yPos) & 4294967295L),
                    ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(yPos) & 4294967295L),
                    this.strokeWidth, 0, capPath, 464);
            TextHolder label = (TextHolder) this.segments.get(k);
            long textColor = isActive ? activeTextColor : inactiveTextColor;
            long intSize = label.layoutSize;
            int marginPx = (int) (intSize & 4294967295L);
            // The label's right edge sits radius left of x = 0, and the label is centred on the
            // line. For example, a 60×20 label with radius 8 and yPos 100 is drawn at (-68, 90).
            // The halving is integer division.
            LayerDrawing.drawLayerContent(u, label, textColor,
                    ((long) Float.floatToRawIntBits(-((int) (intSize >> 32)) - this.radius) << 32)
                    | (Float.floatToRawIntBits(yPos - (marginPx / 2)) & 4294967295L));
        }
        // Both cap labels sit radius below the bottom line.
        float capY = height + this.radius;
        LayerDrawing.drawLayerContent(u, this.startCap, this.capColor,
                ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(capY) & 4294967295L));
        TextHolder endCapHolder = this.endCap;
        // The end cap's x is width minus its own width, so its right edge meets the right edge of
        // the area.
        LayerDrawing.drawLayerContent(u, endCapHolder, this.capColor,
                ((long) Float.floatToRawIntBits(width - ((int) (endCapHolder.layoutSize >> 32))) << 32)
                | (Float.floatToRawIntBits(capY) & 4294967295L));
        List list = this.ticks;
        // With no ticks, neither tick path is reset or drawn.
        if (!list.isEmpty()) {
            ((Number) this.animationSpec.getValue()).longValue();
            PathWrapper startPath = this.startTickPaint;
            // The paths are held fields reused across calls, so reset() clears what the previous
            // draw added.
            startPath.reset();
            PathWrapper endPath = this.endTickPaint;
            endPath.reset();
            Iterator it = ((Iterable) list).iterator();
            if (it.hasNext()) {
                TickLabel tick = (TickLabel) it.next();
                throw null;
            }
            u.drawImageAt(startPath, RingSizes.startTickColor, this.tickTextStyle);
            u.drawImageAt(endPath, RingSizes.endTickColor, this.tickTextStyle);
        }
        return Unit.INSTANCE;
    }
}
