/*
 * Draws the timebar thumb at the dragging X on the bar's vertical centre as a stroked ring plus a
 * filled disc in one colour, and only when the state's thumbRadiusPx is positive.
 */
package ru.renritec.player.tv.tempui.timebar.timebar.drawers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import ru.renritec.player.ui.timebar.common.api.TimebarComponentDrawer
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo

class RenritecTvThumbDrawer(
    private val outerThumbRadiusPx: Float,
    private val thumbRadiusPx: Float,
    private val outerThumbStrokeBorderPx: Float,
    private val thumbColor: Color,
) : TimebarComponentDrawer {

    override fun DrawScope.draw(stateInfo: TimebarStateInfo) {
        // шарики рисуем только в том случае, если он задан во входных данных модели
        if (stateInfo.thumbRadiusPx > 0) {
            val offset = Offset(stateInfo.draggingProgressX, stateInfo.timebarCenterY)

            // The ring uses thumbRadiusPx and outerThumbStrokeBorderPx; the disc, drawn second,
            // uses outerThumbRadiusPx and covers the ring wherever the two overlap.
            drawCircle(
                center = offset,
                radius = thumbRadiusPx,
                style = Stroke(
                    width = outerThumbStrokeBorderPx,
                ),
                color = thumbColor,
            )
            drawCircle(center = offset, radius = outerThumbRadiusPx, color = thumbColor)
        }
    }
}
