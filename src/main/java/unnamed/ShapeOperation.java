/*
 * Applies an Animatable's current float value in one of several ways, chosen by a kind byte. It
 * can set a qeb property, draw a horizontal track with a progress line, or set a ratio derived
 * through di8.
 */
package unnamed;

public final class ShapeOperation implements kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final androidx.compose.animation.core.Animatable animatable;

    public ShapeOperation(androidx.compose.animation.core.Animatable animatable, byte kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.animation.core.Animatable animatable = this.animatable;
        switch (kind) {
            // Kind 0 and any kind above 2 do the same thing: the current value goes to qeb.b.
            case 0:
                ((qeb) obj).b(((Number) animatable.d()).floatValue());
                return unit;
            case 1:
                androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope) obj;
                // DrawScope.d() packs the width into the high 32 bits and the height into the low
                // 32 bits as float bits. The line's thickness is the full height, and it runs
                // along the vertical centre.
                float height = Float.intBitsToFloat((int) (drawScope.d() & 4294967295L));
                float centerY = Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)) / 2.0f;
                Float.intBitsToFloat((int) (drawScope.d() >> 32));
                long trackColor = lqb.a;
                // The track spans from x = 0 to the full width, using lqb.a as its colour.
                u64.z0(drawScope, trackColor, (((long) Float.floatToRawIntBits(0.0f)) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L), (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.d() >> 32)))) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L), height, 1, null, 480);
                float floatValue = ((Number) animatable.d()).floatValue();
                // With width 200 and progress 0.25, size is 50 and halfSize is 25, so the second
                // line runs from x = 25 to x = 175. A progress of 0 draws no second line.
                float size = floatValue * Float.intBitsToFloat((int) (drawScope.d() >> 32));
                if (floatValue > 0.0f) {
                    long progressColor = fb2.d;
                    float halfSize = size / 2.0f;
                    u64.z0(drawScope, progressColor, (((long) Float.floatToRawIntBits(0.0f + halfSize)) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L), (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.d() >> 32)) - halfSize)) << 32) | (Float.floatToRawIntBits(centerY) & 4294967295L), height, 1, null, 480);
                }
                return unit;
            case 2:
                qeb graphicsLayer = (qeb) obj;
                float floatValue2 = ((Number) animatable.d()).floatValue();
                float d = di8.d(graphicsLayer, floatValue2);
                float e = di8.e(graphicsLayer, floatValue2);
                // The ratio d / e is used, with 1.0 substituted when e is 0 to avoid dividing by
                // zero. For example, d = 30 and e = 60 gives 0.5.
                graphicsLayer.r(e == 0.0f ? 1.0f : d / e);
                graphicsLayer.x(di8.a);
                return unit;
            default:
                ((qeb) obj).b(((Number) animatable.d()).floatValue());
                return unit;
        }
    }
}
