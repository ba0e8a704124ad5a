/*
 * Shape whose outline is a plain rectangle covering the full given size.
 */
package unnamed;

import androidx.compose.ui.layout.ContentScale;
public final class RectangleShape implements ContentScale {
    /**
     * Layout direction and density are ignored; the rectangle starts at the origin and spans size.
     */
    public final MapUtilsKt createOutline(long size, LayoutDirection layoutDirection, DensityConverter density) {
        return new RectOutline(AndroidUtils.toRect(0L, size));
    }

    public final String toString() {
        return "RectangleShape";
    }
}
