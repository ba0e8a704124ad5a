/*
 * Turns segment weights into rounded rectangles on two paths. The public method lays the segments
 * out left to right, scaled by pixels per second of the maximum progress. It sends the segment
 * under the dragged position to the focused path and all others to the regular one. The private
 * overload sizes each rectangle and rounds only the bar's outer ends.
 */
package ru.renritec.player.tv.tempui.timebar.timebar.drawers

import android.graphics.Path
import android.graphics.RectF
import androidx.compose.ui.graphics.AndroidPath
import kotlin.math.min
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo

class SegmentsTimelinePathsCreator {

    companion object

    private val rect = RectF()
    private val radii = FloatArray(8)

    fun addSegmentToPath(
        regularPath: AndroidPath,
        focusedSegmentPath: AndroidPath,
        stateInfo: TimebarStateInfo,
    ) {
        val timebarWidth = stateInfo.timebarSize.width
        val arrowSecondsValue = stateInfo.maxProgressMs / 1000
        // Position in whole seconds plus one: a thumbPosition of 45500 gives 46, which is matched
        // against cumulative weights in the same units.
        val arrowSecondsPosition = stateInfo.thumbPosition / 1000 + 1
        val lastIndex = stateInfo.segmentsWeights.lastIndex
        val isDragging = stateInfo.isDragging

        // For example, a width of 1000 px and a maxProgressMs of 100000 give 100 s, so 10 px per
        // second, and a weight of 30 spans 300 px.
        val timebarXPixelsInSecond = timebarWidth / arrowSecondsValue
        val halfOfFocusedTimelineThickness = stateInfo.timebarThicknessPx / 2
        val halfOfTimebarHeight = stateInfo.timebarSize.height / 2

        var startedSegmentPositionMs = 0
        var startedPositionX = 0f

        // With weights 30, 30, 40 and position 46, only the second segment (30 to 60) is focused.
        // Both bounds are inclusive, so position 30 would mark the first two segments.
        stateInfo.segmentsWeights.forEachIndexed { index, segmentsWeight ->
            val endSegmentPositionMs = segmentsWeight + startedSegmentPositionMs
            val drawnSegmentWidth = segmentsWeight * timebarXPixelsInSecond

            // сегмент фокусный, если при перетаскивании позиция попадает в его границы
            val isFocusedSegment = isDragging &&
                arrowSecondsPosition >= startedSegmentPositionMs &&
                arrowSecondsPosition <= endSegmentPositionMs

            // The gap is cut from the right end of every segment except the last, so the bar still
            // reaches its right edge.
            val spaceBetweenSegments =
                if (index != lastIndex) {
                    stateInfo.spaceBetweenSegmentsPx
                } else 0f

            // Capped at the bar width, so the last rectangle never extends past it.
            val endPositionX: Float =
                min(timebarWidth, startedPositionX + drawnSegmentWidth - spaceBetweenSegments)

            val targetPath: AndroidPath = if (isFocusedSegment) focusedSegmentPath else regularPath

            addSegmentToPath(
                isFocused = isFocusedSegment,
                startedPositionX = startedPositionX,
                endPositionX = endPositionX,
                index = index,
                segmentsLastIndex = lastIndex,
                stateInfo = stateInfo,
                path = targetPath,
                halfOfFocusedTimelineThickness = halfOfFocusedTimelineThickness.toFloat(),
                halfOfTimebarHeight = halfOfTimebarHeight.toFloat(),
            )

            // Advances by the full width, gap included, so the next segment starts after the gap.
            startedPositionX += drawnSegmentWidth

            // увеличиваем чтобы потом сравнить с arrowSecondsPosition, ведь надо сравнивать их с данным через промежуток,
            // а не относительным через 0
            startedSegmentPositionMs += segmentsWeight
        }
    }

    private fun addSegmentToPath(
        isFocused: Boolean,
        startedPositionX: Float,
        endPositionX: Float,
        index: Int,
        segmentsLastIndex: Int,
        stateInfo: TimebarStateInfo,
        path: AndroidPath,
        halfOfFocusedTimelineThickness: Float,
        halfOfTimebarHeight: Float,
    ) {
        val top: Float
        val bottom: Float

        val topLeftCornerRadius: Float
        val topRightCornerRadius: Float
        val bottomRightCornerRadius: Float
        val bottomLeftCornerRadius: Float

        // Full height is used when not dragging or for the focused segment; while dragging, the
        // other segments shrink to a band of timebarThicknessPx around timebarCenterY.
        if (isFocused || !stateInfo.isDragging) {
            top = 0f
            bottom = stateInfo.timebarSize.height.toFloat()

            // Only index 0 rounds its left corners and only the last index rounds its right ones,
            // so a single segment rounds both.
            topLeftCornerRadius = if (index == 0) halfOfTimebarHeight else 0f

            topRightCornerRadius =
                if (index == segmentsLastIndex) halfOfTimebarHeight else 0f
            bottomRightCornerRadius = topRightCornerRadius

            bottomLeftCornerRadius = topLeftCornerRadius
        } else {
            // при перетаскивании нефокусные сегменты рисуются тонкой полосой по центру
            top = stateInfo.timebarCenterY - halfOfFocusedTimelineThickness
            bottom = stateInfo.timebarCenterY + halfOfFocusedTimelineThickness

            topLeftCornerRadius =
                if (index == 0) halfOfFocusedTimelineThickness else 0f

            topRightCornerRadius =
                if (index == segmentsLastIndex) halfOfFocusedTimelineThickness else 0f
            bottomRightCornerRadius = topRightCornerRadius

            bottomLeftCornerRadius = topLeftCornerRadius
        }

        rect.set(startedPositionX, top, endPositionX, bottom)

        // index of elements 0, 1, 2, 3, 4, 5, 6, 7
        radii[0] = topLeftCornerRadius // x top left
        radii[1] = topLeftCornerRadius // y top left
        radii[2] = topRightCornerRadius  // x top right
        radii[3] = topRightCornerRadius  // y top right
        radii[4] = bottomRightCornerRadius // x bottom right
        radii[5] = bottomRightCornerRadius // y bottom right
        radii[6] = bottomLeftCornerRadius // x bottom left
        radii[7] = bottomLeftCornerRadius // y bottom left

        // Each rectangle is appended to the path's existing contents, so callers reset the path
        // before a rebuild.
        path.internalPath.addRoundRect(
            rect,
            radii,
            Path.Direction.CCW,
        )
    }
}
