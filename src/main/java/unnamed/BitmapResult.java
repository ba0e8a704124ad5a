/*
 * Returns the bitmap held by a DrawableCache result and null for an EmptyBitmapResult; any other
 * subclass is handled as an unmatched case.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapResult {
    public final Bitmap getBitmap() {
        if (this instanceof DrawableCache) {
            return ((DrawableCache) this).bitmap;
        } else if (this instanceof EmptyBitmapResult) {
            return null;
        } else {
            ExceptionThrower.throwNoWhenBranchMatched();
            return null;
        }
    }
}
