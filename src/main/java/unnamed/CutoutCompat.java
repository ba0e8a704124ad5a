/*
 * Wraps a platform DisplayCutout so callers can query it on any API level, returning empty values
 * where the platform call is not available. Equality and hashing delegate to the wrapped cutout.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

import java.util.Collections;
import java.util.List;

/**
 * Wrapper for {@link DisplayCutout} to help with compatibility.
 *
 */
public final class CutoutCompat {

    /**
     * Must be non-null: equals and hashCode dereference it without a check.
     */
    public final DisplayCutout cutout;

    public CutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    /**
     * Returns the bounding rectangles of the cutout, or an empty list before API 28.
     */
    public final List getBoundingRects() {
        if (Build.VERSION.SDK_INT >= 28) {
            return this.cutout.getBoundingRects();
        }
        return Collections.emptyList();
    }

    /**
     * On API 30 and above, returns the cutout's waterfall insets converted to the compat Insets
     * type; below that it returns Insets.NONE.
     */
    public final androidx.core.graphics.Insets getSafeInsets() {
        if (Build.VERSION.SDK_INT >= 30) {
            return androidx.core.graphics.Insets.toCompatInsets(this.cutout.getWaterfallInsets());
        }
        return androidx.core.graphics.Insets.NONE;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so subclasses or other types never compare equal even if
        // they wrap the same cutout.
        if (obj == null || CutoutCompat.class != obj.getClass()) {
            return false;
        }
        return this.cutout.equals(((CutoutCompat) obj).cutout);
    }

    public final int hashCode() {
        return this.cutout.hashCode();
    }

    public final String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }
}
