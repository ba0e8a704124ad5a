/*
 * Wraps a single Bitmap that the constructor requires to be non-null. Equality compares the two
 * bitmaps through jh6.g, and the hash code and string form also come from that bitmap alone.
 */
package unnamed;

import android.graphics.Bitmap;

public final class DrawableCache extends BitmapResult {
    public final Bitmap bitmap;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawableCache)) {
            return false;
        }
        DrawableCache drawableCache = (DrawableCache) obj;
        if (!jh6.g(this.bitmap, drawableCache.bitmap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.bitmap.hashCode();
    }

    @Override
    public final String toString() {
        return "DrawableCache(bitmap=" + this.bitmap + ')';
    }

    public DrawableCache(Bitmap bitmap) {
        super();
        // getClass() throws NullPointerException for a null bitmap, so hashCode never meets a null
        // field.
        bitmap.getClass();
        this.bitmap = bitmap;
    }
}
