/*
 * Blurs a bitmap in software: transform shrinks the source by sampling, runs blurPass across every
 * row and then down every column of one shared pixel array, and scales the result back to the
 * original size. blurPass copies each row or column into a scratch line first, so within a pass it
 * never reads an already-blurred neighbour, and index maps a line and position to the flat array
 * in either direction.
 */
package ru.renritec.coil.transformations.blur

import android.graphics.Bitmap
import coil3.size.Size

/**
 * The software blur that [BlurTransformation] falls back to: a stack blur (each pixel becomes the
 * average of its neighbours within [radius], weighted by radius + 1 - distance, along rows and then
 * columns), on the source shrunk by [sampling] like the other blurs.
 */
internal class StackBlur(
    @JvmField val radius: Int,
    @JvmField val sampling: Int,
) {

    fun transform(source: Bitmap, size: Size): Bitmap {
        val (originalWidth, originalHeight) = getOriginalSize(source, size)
        val (scaledWidth, scaledHeight) = getScaledSize(originalWidth, originalHeight, sampling)
        val input = if (sampling > 1) Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true) else source
        val width = input.width
        val height = input.height
        val pixels = IntArray(width * height)
        input.getPixels(pixels, 0, width, 0, 0, width, height)
        // A radius of 0 or less skips both passes, so the pixels are only copied, shrunk and
        // regrown when sampling is over 1.
        if (radius > 0) {
            blurPass(pixels, width, height, horizontal = true)
            blurPass(pixels, width, height, horizontal = false)
        }
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return if (sampling > 1) Bitmap.createScaledBitmap(output, originalWidth, originalHeight, true) else output
    }

    private fun blurPass(pixels: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[index(l, i, width, horizontal)]
            for (i in 0 until length) {
                var a = 0L
                var r = 0L
                var g = 0L
                var b = 0L
                var weights = 0L
                // With radius 2 the weights for d = -2..2 are 1, 2, 3, 2, 1, summing to 9, and
                // each channel is its weighted sum divided by 9, rounded down.
                for (d in -radius..radius) {
                    // Pixels past the edge repeat the edge pixel.
                    val p = line[(i + d).coerceIn(0, length - 1)]
                    val w = (radius + 1 - kotlin.math.abs(d)).toLong()
                    a += (p ushr 24 and 0xff) * w
                    r += (p shr 16 and 0xff) * w
                    g += (p shr 8 and 0xff) * w
                    b += (p and 0xff) * w
                    weights += w
                }
                // Each channel's average is a weighted mean of byte values, so it stays in 0..255
                // and can be repacked into ARGB without masking.
                pixels[index(l, i, width, horizontal)] =
                    ((a / weights).toInt() shl 24) or ((r / weights).toInt() shl 16) or
                        ((g / weights).toInt() shl 8) or (b / weights).toInt()
            }
        }
    }

    private fun index(line: Int, position: Int, width: Int, horizontal: Boolean): Int =
        if (horizontal) line * width + position else position * width + line
}
