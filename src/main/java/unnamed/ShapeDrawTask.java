/*
 * Deferred draw step that asks the owning drawer's shape for an outline of the captured size and
 * paints it on the canvas. It starts at startX and is centred vertically on groupCenterY. A
 * positive direction maps to LTR and anything else to RTL. Path outlines and non-simple rounded
 * rects are drawn as paths inside save, translate and restore. Simple rounded rects go through
 * drawRoundRect and plain rects through drawRect.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class ShapeDrawTask implements NoArgAction {
    public final ShapeDrawer this$0;
    public final long $size;
    public final int $direction;
    public final Canvas $canvas;
    public final Paint $paint;
    public final int $startX;
    public final float $groupCenterY;

    public ShapeDrawTask(ShapeDrawer shapeDrawer, long j, int direction, Canvas canvas, Paint paint, int startX, float f) {
        this.this$0 = shapeDrawer;
        this.$size = j;
        this.$direction = direction;
        this.$canvas = canvas;
        this.$paint = paint;
        this.$startX = startX;
        this.$groupCenterY = f;
    }

    @Override
    public final Object invoke() {
        ShapeDrawer shapeDrawer = this.this$0;
        OutlineShape shape = shapeDrawer.shape;
        int direction = this.$direction;
        LayoutDir layoutDirection;
        if (direction > 0) {
            layoutDirection = LayoutDir.Ltr;
        } else {
            layoutDirection = LayoutDir.Rtl;
        }
        ShapeOutline outline = shape.createOutline(this.$size, layoutDirection, shapeDrawer.density);
        float f2 = this.$startX;
        boolean z = outline instanceof PathOutline;
        Canvas canvas = this.$canvas;
        Paint paint = this.$paint;
        float f4 = this.$groupCenterY;
        if (z) {
            canvas.save();
            PathOutline pathOutline = (PathOutline) outline;
            FloatRect bounds = pathOutline.getBounds();
            // Moves the origin so the path's top sits half its height above the centre line; for a
            // height of 20 and a centre of 50, the top is at y 40.
            canvas.translate(f2, f4 - ((bounds.bottom - bounds.top) / 2.0f));
            PathWrapper pathWrapper = pathOutline.outlinePath;
            if (!(pathWrapper instanceof PathWrapper)) {
                ExceptionThrower.throwUnsupportedWithMessage("Unable to obtain android.graphics.Path");
                return null;
            }
            canvas.drawPath(pathWrapper.path, paint);
            // Restores the canvas to balance the earlier save, so later drawing is not shifted.
            canvas.restore();
        } else if (outline instanceof RoundedOutline) {
            RoundedRect roundRect = ((RoundedOutline) outline).roundRect;
            if (!DelayHelper.isSimple(roundRect)) {
                PathWrapper path = PathUtils.createPathWrapper();
                PathWrapper.addRoundRect(path, roundRect);
                canvas.save();
                // Non-simple corners are drawn as a path under the same translation scheme as path
                // outlines.
                canvas.translate(f2, f4 - (roundRect.getHeight() / 2.0f));
                canvas.drawPath(path.path, paint);
                canvas.restore();
            } else {
                // Uses only the top-left corner's x radius, from the high 32 bits, for both axes.
                float intBitsToFloat = Float.intBitsToFloat((int) (roundRect.topLeftRadius >> 32));
                // The width is multiplied by direction, so with -1 the right edge lands at startX
                // minus the width.
                canvas.drawRoundRect(f2, f4 - (roundRect.getHeight() / 2.0f), roundRect.getWidth() * direction + f2, (roundRect.getHeight() / 2.0f) + f4, intBitsToFloat, intBitsToFloat, paint);
            }
        } else {
            if (!(outline instanceof RectOutline)) {
                // Any outline that is not a path, rounded rect or rect ends in an error.
                ExceptionThrower.throwUnexpectedType();
                return null;
            }
            FloatRect rect = ((RectOutline) outline).rect;
            float halfHeight = (rect.bottom - rect.top) / 2.0f;
            canvas.drawRect(f2, f4 - halfHeight, CodeUtils.scaleOffset(rect.right, rect.left, direction, f2), halfHeight + f4, paint);
        }
        return Unit.INSTANCE;
    }
}
