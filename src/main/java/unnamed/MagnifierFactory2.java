/*
 * Factory singleton that reports support without any check and wraps each new
 * android.widget.Magnifier in a jv9 handle. Dimension arguments arrive in dp and pass through the
 * density scope before they reach the builder.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

/*
 * Creates platform magnifiers; unless defaults are requested, the builder is configured
 * from the given size, corner radius, elevation, zoom and clipping.
 */
public final class MagnifierFactory2 implements MagnifierFactory {
    public static final MagnifierFactory2 INSTANCE = new MagnifierFactory2();

    @Override
    public boolean isSupported() {
        // Returns true without an SDK check; Magnifier.Builder exists only from API 29, so the
        // caller must check the platform version first.
        return true;
    }

    @Override
    public MagnifierHandle create(
            View view,
            boolean useDefaults,
            long size,
            float cornerRadius,
            float elevation,
            boolean clippingEnabled,
            LazyMeasureScope density,
            float initialZoom) {
        Magnifier magnifier;
        if (useDefaults) {
            magnifier = new Magnifier(view);
        } else {
            // The pixel size packs the width's float bits into the upper 32 bits and the height's
            // into the lower 32 bits.
            long dpSizeToPxSize = density.dpSizeToPxSize(size);
            float dpToPx = density.dpToPx(cornerRadius);
            float dpToPx2 = density.dpToPx(elevation);
            Magnifier.Builder builder = new Magnifier.Builder(view);
            // Unspecified size
            if (dpSizeToPxSize != 9205357640488583168L) {
                // DensityUtils.normalizeSize converts each unpacked dimension before it goes to
                // setSize.
                builder.setSize(
                        DensityUtils.normalizeSize(Float.intBitsToFloat((int) (dpSizeToPxSize >> 32))),
                        DensityUtils.normalizeSize(Float.intBitsToFloat((int) (dpSizeToPxSize & 0xFFFFFFFFL))));
            }
            // NaN marks an unspecified value; in that case the builder keeps its own default
            // corner radius, elevation or zoom.
            if (!Float.isNaN(dpToPx)) {
                builder.setCornerRadius(dpToPx);
            }
            if (!Float.isNaN(dpToPx2)) {
                builder.setElevation(dpToPx2);
            }
            if (!Float.isNaN(initialZoom)) {
                builder.setInitialZoom(initialZoom);
            }
            builder.setClippingEnabled(clippingEnabled);
            magnifier = builder.build();
        }
        return new jv9(magnifier);
    }
}
