/*
 * Draws a circular progress indicator on each invoke: a full 360-degree arc in trackColor, then an
 * indicator arc in indicatorColor. Its start and sweep come from four animated values, read again
 * at every draw.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import kotlin.Unit;
public final class CircularIndicatorDraw implements OneArgFunction {

    public final long trackColor;
    public final StrokeStyle stroke;
    public final float arcSize;
    public final long indicatorColor;
    public final ValueProvider5 rotationState;
    public final ValueProvider5 headState;
    public final ValueProvider5 tailState;
    public final ValueProvider5 offsetState;

    public CircularIndicatorDraw(long trackColor, StrokeStyle stroke, float arcSize, long indicatorColor, AnimatedProvider rotationState, AnimatedProvider headState, AnimatedProvider tailState, AnimatedProvider offsetState) {
        this.trackColor = trackColor;
        this.stroke = stroke;
        this.arcSize = arcSize;
        this.indicatorColor = indicatorColor;
        this.rotationState = rotationState;
        this.headState = headState;
        this.tailState = tailState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object p1) {
        DrawContext arg13 = (DrawContext) p1;
        long canvasSize = this.trackColor;
        StrokeStyle stroke1 = this.stroke;
        DrawHelper.drawArc(arg13, 0f, 360f, canvasSize, stroke1);

        // Each integer rotation step adds 216 degrees, wrapped below 360; for example, step 3
        // gives 648 % 360 = 288.
        float rotation = 216f * ((float) ((Number) rotationState.getValue()).intValue()) % 360f;
        float indicatorLengthAngle = Math.abs((float) ((Number) headState.getValue()).floatValue() - (float) ((Number) tailState.getValue()).floatValue());
        // a non-zero cap extends past the arc ends, so the start is shifted by half the stroke width in degrees
        float capOffset;
        if (stroke1.cap == 0) {
            capOffset = 0f;
        } else {
            // Worked value: arcSize 40 gives a width term of 2, so 2 × 57.29578 / 2 ≈ 57.3
            // degrees.
            capOffset = (this.arcSize / 20f) * 57.29578f / 2f;
        }

        // The start begins at the top (-90 degrees) plus the rotation and the offset value; adding
        // the tail value then moves it to the trailing end of the indicator.
        float offsetStart = ((Number) offsetState.getValue()).floatValue() + (rotation + -90f);
        float finalStart = ((Number) tailState.getValue()).floatValue() + offsetStart + capOffset;

        // The sweep is at least 0.1 degrees, so equal head and tail values still draw a tiny arc.
        DrawHelper.drawArc(arg13, finalStart, Math.max(indicatorLengthAngle, 0.1F), this.indicatorColor, stroke1);
        return Unit.INSTANCE;
    }

}
