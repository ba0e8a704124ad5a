package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/**
 * The end of DrawScope.withTransform for the decompiled Java draw code (i88.w): restores the canvas
 * saved before the transform and puts back the draw size read before it (packed width/height float
 * bits, as DrawContext.size holds it; its setter is setSize-uvyYCjk, which Java can't call).
 */
@JvmName("restoreTransform")
fun restoreTransform(drawContext: DrawContext, previousSize: Long) {
    drawContext.canvas.restore()
    drawContext.size = Size(Float.fromBits((previousSize ushr 32).toInt()), Float.fromBits(previousSize.toInt()))
}
