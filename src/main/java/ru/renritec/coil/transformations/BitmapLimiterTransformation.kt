/*
 * Downscales any bitmap whose width or height exceeds 1280 pixels so that its longer side becomes
 * 1280, keeping the aspect ratio. Bitmaps within that limit are returned as they are.
 */
package ru.renritec.coil.transformations

import android.annotation.SuppressLint
import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation
import kotlin.math.roundToInt

/**
 * Ограничивает размеры картинки до определенного размера, сохраняя пропорции.
 */
class BitmapLimiterTransformation : Transformation() {

    companion object {
        private const val MAX_SIZE = 1280f
    }

    override val cacheKey: String = "BitmapLimiterTransformation"

    @SuppressLint("UseKtx")
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val w = input.width
        val h = input.height
        if (w > MAX_SIZE || h > MAX_SIZE) {
            val fW = w.toFloat()
            val fH = h.toFloat()
            // The smaller of the two ratios is 1280 divided by the longer side. For example,
            // 2560x1000 gives 0.5 and 1.28, so 0.5 is chosen and the result is 1280x500.
            val confH = MAX_SIZE / fW
            val confW = MAX_SIZE / fH
            val confS = minOf(confH, confW)
            return Bitmap.createScaledBitmap(input, (fW * confS).roundToInt(), (fH * confS).roundToInt(), true)
        } else {
            return input
        }
    }
}
