@file:JvmName("FitScaleIfVerticalTransformationKt")

package ru.renritec.coil.transformations

import android.graphics.Bitmap
import coil3.request.ImageRequest
import coil3.size.Dimension
import coil3.size.Size
import ru.renritec.coil.extensions.appendTransformations

/**
 * Если размер задан в пикселях, то вернет его, иначе вернет 0
 */
fun Dimension.pxOrZero(): Int {
    // Undefined yields 0, so callers get a zero side instead of an error.
    return if (this is Dimension.Pixels) px else 0
}

/**
 * Определяет ширину и высоту, в которые нужно вписать битмап.
 *
 * Если в качестве размера пришел *Size.ORIGINAL* (ничего не определено), то берем размер битмапы
 * в памяти.
 *
 * Если пришло что-то одно (высота или ширина), то второй размер считаем по пропорциям битмапы.
 * @return ширина и высота, в которую надо вписать
 */
fun Size.resolveSize(originBitmap: Bitmap): Pair<Int, Int> {
    // Size.ORIGINAL: nothing constrains the result, so the bitmap keeps its own size.
    if (width is Dimension.Undefined && height is Dimension.Undefined) {
        return originBitmap.width to originBitmap.height
    }
    // Если заданы оба размера
    if (width != Dimension.Undefined && height != Dimension.Undefined) {
        return width.pxOrZero() to height.pxOrZero()
    }
    return if (width == Dimension.Undefined) {
        /**
         * Задана только высота: ширину вычисляем по пропорциям битмапы
         */
        val num = height.pxOrZero()
        // Bitmap 400x200 with height 100 gives ratio 2 and width 200; toInt truncates fractions.
        val ratio = originBitmap.width.toFloat() / originBitmap.height.toFloat()
        val width = (ratio * num).toInt()
        width to num
    } else {
        /**
         * Задана только ширина: высоту вычисляем по пропорциям битмапы
         */
        val num = width.pxOrZero()
        val ratio = originBitmap.height.toFloat() / originBitmap.width.toFloat()
        // Bitmap 200x400 with width 100 gives ratio 2 and height 200.
        val height = (ratio * num).toInt()
        num to height
    }
}

/**
 * Если картинка вертикальная, то она будет вписана внутрь, если картинка горизонтальная,
 * то она будет обрезана по центру
 */
fun ImageRequest.Builder.fitScaleIfVertical(): ImageRequest.Builder {
    return appendTransformations(FitScaleIfVerticalTransformation())
}
