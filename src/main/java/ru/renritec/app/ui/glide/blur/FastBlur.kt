package ru.renritec.app.ui.glide.blur

import android.graphics.Bitmap
import coil3.size.Size
import ru.renritec.coil.transformations.blur.StackBlur

/**
 * The software blur [BlurTransformation] falls back to: the tree's [StackBlur] on the already
 * shrunk bitmap (no further sampling). It always returns a new bitmap, so canReuseInBitmap has no
 * effect.
 */
internal object FastBlur {
    fun blur(bitmap: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap =
        StackBlur(radius, 1).transform(bitmap, Size.ORIGINAL)
}
