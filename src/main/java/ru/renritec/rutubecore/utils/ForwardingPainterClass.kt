package ru.renritec.rutubecore.utils

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * The painter [forwardingPainter] builds (the rutubecore twin of uikit's ForwardingPainter, with the
 * starting alpha as a parameter): reports the wrapped painter's intrinsic size and leaves the
 * drawing to [drawBlock], which gets the latest alpha and color filter.
 */
internal class ForwardingPainter(
    private val painter: Painter,
    private var alpha: Float,
    private var colorFilter: ColorFilter?,
    private val drawBlock: DrawScope.(ForwardingDrawInfo) -> Unit
) : Painter() {
    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    private var drawInfo = ForwardingDrawInfo(painter = painter, alpha = alpha, colorFilter = colorFilter)

    override fun applyAlpha(alpha: Float): Boolean {
        if (alpha != 1f) {
            this.alpha = alpha
            drawInfo = ForwardingDrawInfo(painter = painter, alpha = alpha, colorFilter = colorFilter)
        }
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        if (colorFilter != null) {
            this.colorFilter = colorFilter
            drawInfo = ForwardingDrawInfo(painter = painter, alpha = alpha, colorFilter = colorFilter)
        }
        return true
    }

    override fun DrawScope.onDraw(): Unit = drawBlock(this, drawInfo)
}
