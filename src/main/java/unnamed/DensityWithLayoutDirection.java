/*
 * Wraps a FrameContext so that every density and unit conversion is passed to it, while the layout
 * direction is a fixed value given at construction. Code can then hand out a density-aware context
 * with a chosen direction, and the wrapped context is left as it is. createViewWithCallbacks is
 * the only method with logic of its own: it clamps and range-checks a width and height before
 * building a FixedSizeSurface.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.Map;

public final class DensityWithLayoutDirection implements Density, FrameContext {
    public final FrameContext density;
    public final LayoutDirection layoutDirection;

    public DensityWithLayoutDirection(FrameContext density2, LayoutDirection layoutDirection2) {
        this.density = density2;
        this.layoutDirection = layoutDirection2;
    }

    @Override
    public final int roundToPx(float f) {
        return this.density.roundToPx(f);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.layoutDirection;
    }

    @Override
    public final SizedSurface createViewWithCallbacks(int i, int i2, Map map, Function1 function1, Function1 function12) {
        if (i < 0) {
            i = 0;
        }
        if (i2 < 0) {
            i2 = 0;
        }
        // After clamping, each dimension must fit in 24 bits, so any set bit above bit 23 means a
        // value over 16777215. Example: 16777216 has bit 24 set and fails, while -5 has already
        // been clamped to 0 and passes.
        if ((i & ~0xffffff) != 0 || (~0xffffff & i2) != 0) {
            Check.fail("Size(" + i + " x " + i2 + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        return new FixedSizeSurface(i, i2, map, function1);
    }

    @Override
    public final float toDpFromFloat(float f) {
        return this.density.toDpFromFloat(f);
    }

    @Override
    public final float toDpFromInt(int i) {
        return this.density.toDpFromInt(i);
    }

    @Override
    public final float toDpFromPacked(long j) {
        return this.density.toDpFromPacked(j);
    }

    @Override
    public final long toPackedDp(float f) {
        return this.density.toPackedDp(f);
    }

    @Override
    public final float toPxFromSp(long j) {
        return this.density.toPxFromSp(j);
    }

    @Override
    public final long toPackedSp(float f) {
        return this.density.toPackedSp(f);
    }

    @Override
    public final float toSpFromFloat(float f) {
        return this.density.toSpFromFloat(f);
    }

    @Override
    public final long toSpFromPacked(long j) {
        return this.density.toSpFromPacked(j);
    }

    @Override
    public final long toPackedDpSize(long j) {
        return this.density.toPackedDpSize(j);
    }

    @Override
    public final boolean isFontScaleNonLinear() {
        return this.density.isFontScaleNonLinear();
    }
}
