package ru.renritec.coil.transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import coil3.size.Size
import coil3.transform.Transformation

/**
 * Рисует поверх картинки окружность, вписанную в ее границы.
 *
 * @param color цвет, которым будет нарисован
 * @param strokeWidth ширина кисти
 */
class CircleStrokeTransformation(
    private val color: Int,
    private val strokeWidth: Float
) : Transformation() {

    /**
     * Colour and width are in the key so results drawn with different parameters never share a
     * cache entry.
     */
    override val cacheKey: String = buildString {
        append(CircleStrokeTransformation::class.java.name)
        append("-")
        append(color)
        append("-")
        append(strokeWidth)
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val conf = input.config
        // Canvas needs a mutable bitmap, so the input is copied; a null config falls back to
        // ARGB_8888.
        val bitmap = input.copy(conf ?: Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            // Цвет кружка
            this.color = this@CircleStrokeTransformation.color
            style = Paint.Style.STROKE
            isAntiAlias = true
            this.strokeWidth = this@CircleStrokeTransformation.strokeWidth
        }
        // Отступ внутрь от краев битмапы, чтобы обводка не обрезалась
        val margin = strokeWidth / 2
        // The oval fills the bitmap bounds, so on a non-square bitmap it is an ellipse.
        canvas.drawOval(margin, margin, bitmap.width - margin, bitmap.height - margin, paint)
        return bitmap
    }
}
