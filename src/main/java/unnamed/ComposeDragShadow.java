/*
 * Draws a drag shadow by running a drawing block on a draw scope that is briefly pointed at the
 * platform shadow canvas, and reports shadow metrics from a packed size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

public final class ComposeDragShadow extends View.DragShadowBuilder {
    public final ViewDensityConverter view;
    public final long size;
    public final OneArgFunction block;

    public ComposeDragShadow(ViewDensityConverter view, long size, OneArgFunction function1) {
        this.view = view;
        this.size = size;
        this.block = function1;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        PaintDrawScope canvasDrawScope = new PaintDrawScope();
        Canvas scratchCanvas = CanvasHolder.scratchCanvas;
        CanvasWrapper wrapper = new CanvasWrapper();
        wrapper.nativeCanvas = canvas;
        DrawParams drawParams = canvasDrawScope.drawParams;
        DensityConverter previousDensity = drawParams.density;
        LayoutDir layoutDirection = drawParams.layoutDirection;
        Renderable previousCanvas = drawParams.canvas;
        // The scope's previous density, direction, canvas and size are saved here and restored
        // after the block, so the scope is left as it was found.
        long previousSize = drawParams.size;
        drawParams.density = this.view;
        drawParams.layoutDirection = LayoutDir.Ltr;
        drawParams.canvas = wrapper;
        drawParams.size = this.size;
        wrapper.save();
        this.block.invoke(canvasDrawScope);
        wrapper.restore();
        drawParams.density = previousDensity;
        drawParams.layoutDirection = layoutDirection;
        drawParams.canvas = previousCanvas;
        drawParams.size = previousSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point point, Point point2) {
        long size = this.size;
        // The size holds the width's float bits in the high 32 bits and the height's in the low
        // 32; each is divided by density and passed to toPixels.
        point.set(this.view.toPixels(Float.intBitsToFloat((int) (size >> 32)) / this.view.getDensity()), this.view.toPixels(Float.intBitsToFloat((int) (size & 4294967295L)) / this.view.getDensity()));
        // The touch point is the shadow's centre, e.g. a 200 by 100 shadow gives (100, 50).
        point2.set(point.x / 2, point.y / 2);
    }
}
