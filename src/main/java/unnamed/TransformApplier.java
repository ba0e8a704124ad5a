package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import kotlin.Unit;
public final class TransformApplier implements OneArgFunction {
    public final float scale;

    public final long pivot;

    public final long duration;

    public TransformApplier(float scale, long pivot, long duration) {
        this.pivot = pivot;
        this.scale = scale;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawContext drawScope = (DrawContext) obj;
        // The low 32 bits of the packed size are reinterpreted as a float, giving the second
        // dimension.
        float centerScale = Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L));
        // The full-length bar is drawn first so the scaled bar is painted on top of it.
        DrawHelper.drawBar(drawScope, 1.0f, this.pivot, centerScale);
        DrawHelper.drawBar(drawScope, this.scale, this.duration, centerScale);
        return Unit.INSTANCE;
    }
}
