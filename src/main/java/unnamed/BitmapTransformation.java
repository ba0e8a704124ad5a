/*
 * Transformations compare, hash and print by their cache key alone, and transform produces the new
 * bitmap for a target size.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {

    public abstract Bitmap transform(Size2D size, Bitmap bitmap);

    /**
     * Subclasses that keep this fixed key are all equal to each other and share one hash.
     */
    public String getCacheKey() {
        return "FitScaleIfVerticalTransformation";
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ||
                (other instanceof BitmapTransformation) && Objects2.areEqual(this.getCacheKey(), ((BitmapTransformation) other).getCacheKey());
    }

    @Override
    public final int hashCode() {
        return this.getCacheKey().hashCode();
    }

    @Override
    public final String toString() {
        Class clazz = this.getClass();
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(clazz).getSimpleName() + "(cacheKey=" + this.getCacheKey() + ")";
    }
}
