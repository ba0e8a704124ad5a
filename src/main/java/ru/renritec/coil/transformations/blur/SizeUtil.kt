/*
 * Size helpers for the hardware blur. A missing pixel dimension falls back to the bitmap's own,
 * and scaling divides by sampling with truncation, so 1001 with sampling 4 gives 250.
 */
package ru.renritec.coil.transformations.blur

import android.graphics.Bitmap
import coil3.size.Dimension
import coil3.size.Size

internal fun getOriginalSize(
    source: Bitmap,
    size: Size,
): Pair<Int, Int> {
    val width = (size.width as? Dimension.Pixels)?.px ?: source.width
    val height = (size.height as? Dimension.Pixels)?.px ?: source.height
    return width to height
}

internal fun getScaledSize(
    width: Int,
    height: Int,
    sampling: Int,
): Pair<Int, Int> {
    val scaledWidth = width / sampling
    val scaledHeight = height / sampling
    return scaledWidth to scaledHeight
}
