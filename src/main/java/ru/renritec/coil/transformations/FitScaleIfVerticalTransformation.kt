/*
 * Fits a bitmap into the size Coil requests, as resolved by resolveSize. Bitmaps taller than wide
 * are scaled down to fit inside that size and centered on a canvas of exactly that size. All other
 * bitmaps, squares included, are scaled to cover the size and cropped around the center. New
 * bitmaps keep the source's config, or use ARGB_8888 when it has none.
 */
package ru.renritec.coil.transformations

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import coil3.size.Size
import coil3.transform.Transformation

class FitScaleIfVerticalTransformation : Transformation() {

    /**
     * The key is a constant because the transformation takes no parameters, so every instance
     * shares it.
     */
    override val cacheKey: String
        get() = "FitScaleIfVerticalTransformation"

    // Вертикальную картинку вписываем внутрь, горизонтальную обрезаем по центру
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val (width, height) = input.width to input.height
        // Only strictly taller bitmaps take the fit-inside path; square ones are cropped.
        return if (height > width) {
            centerInside(input, size)
        } else {
            centerCrop(input, size)
        }
    }

    fun centerCrop(
        input: Bitmap,
        size: Size,
    ): Bitmap {
        val size = size.resolveSize(input)
        val targetWidth = size.first
        val targetHeight = size.second
        val output = Bitmap.createBitmap(
            targetWidth,
            targetHeight,
            input.config ?: Bitmap.Config.ARGB_8888
        )
        output.setHasAlpha(true)

        // Scale so that at least one dimension is equal to its output dimension.
        val widthPercentage = targetWidth / input.width.toFloat()
        val heightPercentage = targetHeight / input.height.toFloat()
        // Taking the larger ratio makes the scaled image cover both target sides, and the overflow
        // falls outside the canvas. For example, 400x200 into 100x100 gives ratios 0.25 and 0.5,
        // so the scale is 0.5, the image becomes 200x100 and left is -50.
        val scaleFactor = widthPercentage.coerceAtLeast(heightPercentage)
        val scaledWidth = scaleFactor * input.width
        val scaledHeight = scaleFactor * input.height

        // Shift the scaled image so the content is centered.
        val left = (targetWidth - scaledWidth) / 2f
        val top = (targetHeight - scaledHeight) / 2f
        val dstRect = RectF(left, top, left + scaledWidth, top + scaledHeight)

        // Draw the source into the output RectF.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true }
        Canvas(output).drawBitmap(input, null, dstRect, paint)
        return output
    }

    @SuppressLint("UseKtx")
    fun centerInside(
        input: Bitmap,
        size: Size,
    ): Bitmap {
        val size = size.resolveSize(input)
        val maxWidth = size.first
        val maxHeight = size.second
        val widthHigh = input.width
        val heightHigh = input.height
        // A bitmap that already fits is returned unchanged and is not padded out to the target
        // size.
        if (widthHigh <= maxWidth && heightHigh <= maxHeight) {
            return input
        }
        val wr: Float = maxWidth.toFloat() / widthHigh.toFloat()
        val hr: Float = maxHeight.toFloat() / heightHigh.toFloat()
        // The smaller ratio keeps both sides within bounds. For example, 300x600 into 200x200
        // gives 0.667 and 0.333, so r is 0.333, the image becomes 100x200 and it is drawn 50 px
        // from the left.
        val r: Float = if (wr < hr) wr else hr
        val h = (heightHigh * r)
        val w = (widthHigh * r)
        val allScaled = Bitmap.createScaledBitmap(
            input,
            w.toInt(),
            h.toInt(),
            true
        )
        val output = Bitmap.createBitmap(maxWidth, maxHeight, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val margTop = (maxHeight - h) / 2
        val marginLeft = (maxWidth - w) / 2
        canvas.drawBitmap(allScaled, marginLeft, margTop, null)
        return output
    }
}
