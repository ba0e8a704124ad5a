/*
 * Draws shapes onto the renderable held in canvasState, using at most two paints: one fill paint
 * and one stroke paint, each created lazily by DelayHelper.obtain and kept. Each draw method
 * unpacks top-left and size longs into left, top, right and bottom floats. It then gets a paint
 * for the style and changes only those paint properties that differ from what is already set.
 * Because the paints are shared and changed on every call, the next draw with the same style
 * reconfigures a paint returned by an earlier one. Density, font scale and layout direction are
 * read from canvasState.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ColorKt;

public final class PaintDrawScope implements DrawContext {
    /**
     * Null until the first fill-style draw, then created with style 0 and reused by every later
     * fill draw.
     */
    public PaintHolder fillPaint;
    /**
     * Created with style 1 on the first stroke-style draw or drawLine. After that it is shared by
     * both paths, so each of them resets the properties it needs.
     */
    public PaintHolder strokePaint;
    /**
     * Starts with the default density, left-to-right direction, EmptyRenderable and a zero size.
     * Draw calls go to whichever renderable it holds at the time of the call.
     */
    public final CanvasState canvasState;
    public final FontCacheEntry drawContext;

    public PaintDrawScope() {
        Density density = DensityDefaults.DEFAULT_DENSITY;
        CanvasState canvasState = new CanvasState();
        canvasState.density = density;
        canvasState.layoutDirection = LayoutDirection.Ltr;
        canvasState.renderable = EmptyRenderable.INSTANCE;
        canvasState.size = 0L;
        this.canvasState = canvasState;
        // Created after canvasState is assigned, so the scope handed to it already has its state
        // set.
        this.drawContext = new FontCacheEntry(this);
    }

    @Override
    public final void drawCircle(long color, float radius, long center, Brush brush) {
        // Uses full alpha, no color filter and filter quality 3.
        this.canvasState.renderable.drawCircleShape(radius, center, configureFillPaint(this, color, brush, 1.0f, null, 3));
    }

    @Override
    public final void drawPath(PathWrapper path, long color, Brush brush) {
        this.canvasState.renderable.drawPathShape(path, configureFillPaint(this, color, brush, 1.0f, null, 3));
    }

    @Override
    public final FontCacheEntry getDrawContext() {
        return this.drawContext;
    }

    /**
     * Puts a solid color on the paint chosen for the style. An alpha other than 1 is multiplied
     * into the color's own alpha, e.g. a color at alpha 0.8 drawn with alpha 0.5 ends at 0.4. Any
     * shader left by a brush draw is cleared so the plain color shows.
     */
    public static PaintHolder configureFillPaint(PaintDrawScope paintDrawScope, long color, Brush brush, float alpha, ColorFilter colorFilter, int filterQuality) {
        PaintHolder obtainPaint = paintDrawScope.paintFor(brush);
        android.graphics.Paint nativePaint = (android.graphics.Paint) obtainPaint.paint;
        if (alpha != 1.0f) {
            color = ColorConstants.applyAlpha(ColorConstants.alpha(color) * alpha, color);
        }
        int stable = ColorConstants.stable;
        // The native int color is widened to a long before comparing, so setColor runs only when
        // the color really changes.
        if (!ColorEquality.equal(CoreUtils.intBitsToLong(nativePaint.getColor()), color)) {
            obtainPaint.setColor(color);
        }
        if (obtainPaint.shader != null) {
            obtainPaint.setShader(null);
        }
        if (!Objects2.equal(obtainPaint.colorFilter, colorFilter)) {
            obtainPaint.setColorFilter(colorFilter);
        }
        if (obtainPaint.filterQuality != filterQuality) {
            obtainPaint.setFilterQuality(filterQuality);
        }
        // Anti-aliasing is switched on only when the native paint's bitmap filtering is off. This
        // method never switches it off.
        if (!nativePaint.isFilterBitmap()) {
            obtainPaint.setAntiAlias(1);
        }
        return obtainPaint;
    }

    /**
     * Maps a style to a reusable paint. FillStyle.INSTANCE returns the fill paint without changes.
     * A StrokeStyle returns the stroke paint with its width, cap, miter and join matched to the
     * style and any path effect removed. Any other style calls throwNoWhenBranchMatched, and null
     * is returned after it.
     */
    public final PaintHolder paintFor(Brush brush) {
        if (Objects2.equal(brush, FillStyle.INSTANCE)) {
            PaintHolder paintHolder = this.fillPaint;
            if (paintHolder != null) {
                return paintHolder;
            }
            PaintHolder obtainPaint = DelayHelper.obtain();
            obtainPaint.setStyle(0);
            this.fillPaint = obtainPaint;
            return obtainPaint;
        } else if (brush instanceof StrokeStyle) {
            PaintHolder paintHolder2 = this.strokePaint;
            if (paintHolder2 == null) {
                paintHolder2 = DelayHelper.obtain();
                paintHolder2.setStyle(1);
                this.strokePaint = paintHolder2;
            }
            android.graphics.Paint nativePaint = (android.graphics.Paint) paintHolder2.paint;
            if (nativePaint.getStrokeWidth() != ((StrokeStyle) brush).width()) {
                paintHolder2.setStrokeWidth(((StrokeStyle) brush).width());
            }
            if (paintHolder2.getStrokeCap() != ((StrokeStyle) brush).cap()) {
                paintHolder2.setStrokeCap(((StrokeStyle) brush).cap());
            }
            if (nativePaint.getStrokeMiter() != ((StrokeStyle) brush).miter()) {
                // Miter is set directly on the native paint, while the other stroke properties go
                // through the holder's setters.
                nativePaint.setStrokeMiter(((StrokeStyle) brush).miter());
            }
            if (paintHolder2.getStrokeJoin() != ((StrokeStyle) brush).join()) {
                paintHolder2.setStrokeJoin(((StrokeStyle) brush).join());
            }
            // A StrokeStyle passed here brings no path effect, so a dash left by drawLine is
            // cleared.
            if (!Objects2.equal(paintHolder2.pathEffect, null)) {
                paintHolder2.setPathEffect(null);
            }
            return paintHolder2;
        } else {
            ExceptionThrower.throwNoWhenBranchMatched();
            return null;
        }
    }

    @Override
    public final void drawPathWithBrush(PathWrapper path, BrushSource brush, float alpha, Brush style, int blendMode) {
        // The caller's alpha and blend mode are passed on to configurePaint, with no color filter
        // and anti-aliasing 1.
        this.canvasState.renderable.drawPathShape(path, configurePaint(brush, style, alpha, null, blendMode, 1));
    }

    @Override
    public final float getFontScale() {
        return this.canvasState.density.getFontScale();
    }

    @Override
    public final float getDensity() {
        return this.canvasState.density.getDensity();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.canvasState.layoutDirection;
    }

    @Override
    public final void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, Brush brush) {
        Renderable renderable = this.canvasState.renderable;
        // The high 32 bits of topLeft hold x and the low 32 bits hold y. Adding the size halves
        // gives right and bottom, e.g. topLeft (10,20) and size (30,40) give the box from 10,20 to
        // 40,60.
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) (topLeft & 4294967295L));
        float intBitsToFloat = Float.intBitsToFloat((int) (size >> 32)) + left;
        float intBitsToFloat2 = Float.intBitsToFloat((int) (size & 4294967295L)) + top;
        renderable.drawArcShape(left, top, intBitsToFloat, intBitsToFloat2, startAngle, sweepAngle, configureFillPaint(this, color, brush, 1.0f, null, 3));
    }

    @Override
    public final void drawLine(long color, long start, long end, float strokeWidth, int strokeCap, DashPathHolder pathEffect) {
        Renderable renderable = this.canvasState.renderable;
        // Sets up the stroke paint directly instead of through paintFor. This lets it apply a
        // per-call width, cap and path effect, with miter fixed at 4 and join at 0.
        PaintHolder paintHolder = this.strokePaint;
        if (paintHolder == null) {
            paintHolder = DelayHelper.obtain();
            paintHolder.setStyle(1);
            this.strokePaint = paintHolder;
        }
        int stable = ColorConstants.stable;
        if (!ColorEquality.equal(CoreUtils.intBitsToLong(((android.graphics.Paint) paintHolder.paint).getColor()), color)) {
            paintHolder.setColor(color);
        }
        if (paintHolder.shader != null) {
            paintHolder.setShader(null);
        }
        if (!Objects2.equal(paintHolder.colorFilter, null)) {
            paintHolder.setColorFilter(null);
        }
        // Filter quality 3 is the same value the other solid-color draws pass.
        if (paintHolder.filterQuality != 3) {
            paintHolder.setFilterQuality(3);
        }
        android.graphics.Paint paint = (android.graphics.Paint) paintHolder.paint;
        if (paint.getStrokeWidth() != strokeWidth) {
            paintHolder.setStrokeWidth(strokeWidth);
        }
        if (paint.getStrokeMiter() != 4.0f) {
            paint.setStrokeMiter(4.0f);
        }
        if (paintHolder.getStrokeCap() != strokeCap) {
            paintHolder.setStrokeCap(strokeCap);
        }
        if (paintHolder.getStrokeJoin() != 0) {
            paintHolder.setStrokeJoin(0);
        }
        if (!Objects2.equal(paintHolder.pathEffect, pathEffect)) {
            paintHolder.setPathEffect(pathEffect);
        }
        if (!((android.graphics.Paint) paintHolder.paint).isFilterBitmap()) {
            paintHolder.setAntiAlias(1);
        }
        // The paint keeps these settings afterwards. A later stroke draw through paintFor resets
        // width, cap, miter and join, and clears the path effect.
        renderable.drawLineShape(start, end, paintHolder);
    }

    @Override
    public final void drawOval(long color, long topLeft, long size, float alpha, Brush style, ColorFilter colorFilter, int blendMode) {
        Renderable renderable = this.canvasState.renderable;
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) (topLeft & 4294967295L));
        float intBitsToFloat = Float.intBitsToFloat((int) (size >> 32)) + left;
        float intBitsToFloat2 = Float.intBitsToFloat((int) (size & 4294967295L)) + top;
        // Passes the caller's alpha and color filter, so unlike drawArc the oval can be drawn
        // translucent or filtered.
        renderable.drawOvalShape(left, top, intBitsToFloat, intBitsToFloat2, configureFillPaint(this, color, style, alpha, colorFilter, blendMode));
    }

    @Override
    public final void drawRoundRect(BrushSource brush, long topLeft, long size, long cornerRadius, float alpha, Brush style) {
        Renderable renderable = this.canvasState.renderable;
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) (topLeft & 4294967295L));
        float intBitsToFloat = Float.intBitsToFloat((int) (size >> 32)) + left;
        float intBitsToFloat2 = Float.intBitsToFloat((int) (size & 4294967295L)) + top;
        // The corner radius is unpacked the same way: x radius from the high half, y radius from
        // the low half.
        renderable.drawRoundRectShape(left, top, intBitsToFloat, intBitsToFloat2, Float.intBitsToFloat((int) (cornerRadius >> 32)), Float.intBitsToFloat((int) (cornerRadius & 4294967295L)), configurePaint(brush, style, alpha, null, 3, 1));
    }

    @Override
    public final void drawRoundRectSolid(long color, long topLeft, long size, long radiiBits, Brush style, float alpha) {
        Renderable renderable = this.canvasState.renderable;
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) (topLeft & 4294967295L));
        float intBitsToFloat = Float.intBitsToFloat((int) (size >> 32)) + left;
        float intBitsToFloat2 = Float.intBitsToFloat((int) (size & 4294967295L)) + top;
        // Same geometry as drawRoundRect, but the paint gets a solid color through
        // configureFillPaint instead of a brush.
        renderable.drawRoundRectShape(left, top, intBitsToFloat, intBitsToFloat2, Float.intBitsToFloat((int) (radiiBits >> 32)), Float.intBitsToFloat((int) (radiiBits & 4294967295L)), configureFillPaint(this, color, style, alpha, null, 3));
    }

    @Override
    public final void drawImage(ShapePath image, long srcOffset, long srcSize, long dstSize, float alpha, ColorFilter colorFilter, int antiAlias) {
        // With a null brush, configurePaint uses opaque black at the given alpha. Fill style and
        // filter quality 3 are fixed here, and anti-aliasing follows the caller's flag.
        this.canvasState.renderable.drawPathWithBounds(image, srcOffset, srcSize, dstSize, configurePaint(null, FillStyle.INSTANCE, alpha, colorFilter, 3, antiAlias));
    }

    @Override
    public final void drawStrokedArc(BrushSource brush, float startAngle, float sweepAngle, long topLeft, long arcSize, StrokeStyle style) {
        Renderable renderable = this.canvasState.renderable;
        float left = Float.intBitsToFloat((int) (topLeft >> 32));
        float top = Float.intBitsToFloat((int) (topLeft & 4294967295L));
        float intBitsToFloat = Float.intBitsToFloat((int) (arcSize >> 32)) + left;
        float intBitsToFloat2 = Float.intBitsToFloat((int) (arcSize & 4294967295L)) + top;
        // The StrokeStyle argument makes paintFor return the stroke paint matched to it, with full
        // alpha.
        renderable.drawArcShape(left, top, intBitsToFloat, intBitsToFloat2, startAngle, sweepAngle, configurePaint(brush, style, 1.0f, null, 3, 1));
    }

    /**
     * With a brush, the brush applies itself to the paint using the alpha and the size from
     * getSize. Without one, the shader is cleared and the paint is set to opaque black at the
     * requested alpha. After either path, color filter, filter quality and anti-aliasing are set
     * from the arguments, each only when it differs.
     */
    public final PaintHolder configurePaint(BrushSource brush, Brush style, float alpha, ColorFilter colorFilter, int filterQuality, int antiAlias) {
        PaintHolder obtainPaint = paintFor(style);
        android.graphics.Paint nativePaint = (android.graphics.Paint) obtainPaint.paint;
        if (brush != null) {
            brush.applyTo(alpha, getSize(), obtainPaint);
        } else {
            if (obtainPaint.shader != null) {
                obtainPaint.setShader(null);
            }
            if (!ColorEquality.equal(CoreUtils.intBitsToLong(nativePaint.getColor()), ColorKt.Color(0xFF000000L))) {
                obtainPaint.setColor(ColorKt.Color(0xFF000000L));
            }
            // Native alpha is compared on a 0 to 1 scale, e.g. 255 equals 1.0, so a full-alpha
            // request skips setAlpha.
            if (nativePaint.getAlpha() / 255.0f != alpha) {
                obtainPaint.setAlpha(alpha);
            }
        }
        if (!Objects2.equal(obtainPaint.colorFilter, colorFilter)) {
            obtainPaint.setColorFilter(colorFilter);
        }
        if (obtainPaint.filterQuality != filterQuality) {
            obtainPaint.setFilterQuality(filterQuality);
        }
        // The bitmap filter flag is compared as 0 or 1 against the antiAlias argument, and
        // setAntiAlias runs only when they differ.
        if ((nativePaint.isFilterBitmap() ? 1 : 0) != antiAlias) {
            obtainPaint.setAntiAlias(antiAlias);
        }
        return obtainPaint;
    }
}
