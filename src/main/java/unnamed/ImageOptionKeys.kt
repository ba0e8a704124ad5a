/*
 * Exposes Coil's allow-RGB565 and bitmap-config request extras keys as static fields for Java
 * callers.
 */
package unnamed

import android.graphics.Bitmap
import coil3.Extras
import coil3.request.allowRgb565
import coil3.request.bitmapConfig

object ImageOptionKeys {
    @JvmField
    val ALLOW_RGB_565: Extras.Key<Boolean> = Extras.Key.allowRgb565

    @JvmField
    val BITMAP_CONFIG: Extras.Key<Bitmap.Config> = Extras.Key.bitmapConfig
}
