/*
 * Wraps a painter while handing drawing to a caller-supplied block. Size comes straight from the
 * wrapped painter. The alpha and color filter pushed in by Compose are stored and packed into a
 * ForwardingDrawInfo that the block receives on each draw.
 */
package ru.renritec.uikit.main.utils

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

private class ForwardingPainter(
    private val painter: Painter,
    colorFilter: ColorFilter?,
    private val drawBlock: DrawScope.(ForwardingDrawInfo) -> Unit
) : Painter() {
    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    private var alpha = 1f
    private var colorFilter = colorFilter

    private var drawInfo = ForwardingDrawInfo(
        painter = painter,
        alpha = alpha,
        colorFilter = colorFilter
    )

    /**
     * Returning true tells the Painter base class that this painter handles alpha itself. Only
     * values other than 1f are stored and rebuild drawInfo.
     */
    override protected fun applyAlpha(alpha: Float): Boolean {
        if (alpha != 1f) {
            this.alpha = alpha
            drawInfo = ForwardingDrawInfo(
                painter = painter,
                alpha = alpha,
                colorFilter = colorFilter
            )
        }
        return true
    }

    /**
     * As with alpha, returning true keeps the base class from applying the filter. A null argument
     * leaves the previously stored filter in drawInfo.
     */
    override protected fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        if (colorFilter != null) {
            this.colorFilter = colorFilter
            drawInfo = ForwardingDrawInfo(
                painter = painter,
                alpha = alpha,
                colorFilter = colorFilter
            )
        }
        return true
    }

    /**
     * The block receives the current drawInfo and is responsible for drawing the wrapped painter
     * with it.
     */
    override protected fun DrawScope.onDraw(): Unit =
        drawBlock(this, drawInfo)
}
