/*
 * Paints the timebar as three horizontal lines for played, buffered and remaining time, each
 * clipped to path shapes. Each call first refreshes the shapes: with no segment weights the
 * regular path becomes one pill, otherwise SegmentsTimelinePathsManager rebuilds the regular and
 * focused-segment paths when its inputs change. The same line offsets are then drawn through each
 * non-empty path, so the paths alone decide what is visible.
 */
package ru.renritec.player.tv.tempui.timebar.timebar.drawers

import android.graphics.RectF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo

class RenritecTvTimelineDrawer {

    /**
     * Reused across draw calls; in segmented mode it holds the segments that are not focused, and
     * in plain mode the whole bar.
     */
    private val regularPath = Path()
    /**
     * Holds the segment under the dragged position and stays empty in plain mode.
     */
    private val focusedSegmentPath = Path()

    /**
     * Keeps the last state it built from, so an unchanged segment layout is not rebuilt on every
     * frame.
     */
    private val segmentsTimelinePathsManager = SegmentsTimelinePathsManager()

    private fun createRegularTimelinePaths(
        stateInfo: TimebarStateInfo,
        regularPath: Path,
    ) {
        val timebarWidth = stateInfo.timebarSize.width
        val timebarHeight = stateInfo.timebarSize.height

        // Half the height on all eight radii gives semicircular ends: a height of 8 px gives a
        // radius of 4.
        val cornerRadius = stateInfo.timebarSize.height.toFloat() / 2

        (regularPath as AndroidPath).internalPath.addRoundRect(
            RectF().apply {
                set(0f, 0f, timebarWidth, timebarHeight)
            },
            FloatArray(8) { cornerRadius },
            android.graphics.Path.Direction.CCW,
        )
    }

    fun draw(
        scope: DrawScope,
        stateInfo: TimebarStateInfo,
        isFocused: Boolean,
        timelineProgressColor: Color,
        timelineBufferedColor: Color,
        timelineDefaultColor: Color,
        regularPathStrokeWidth: Float,
        focusedSegmentPathStrokeWidth: Float,
    ) {
        // Plain mode rebuilds the pill on every call, and the reset is needed because addRoundRect
        // appends to whatever the path already holds.
        if (stateInfo.segmentsWeights.isEmpty()) {
            regularPath.reset()
            focusedSegmentPath.reset()
            createRegularTimelinePaths(stateInfo, regularPath)
        } else {
            segmentsTimelinePathsManager.createSegmentsTimelinePaths(
                regularPath = regularPath as AndroidPath,
                focusedSegmentPath = focusedSegmentPath as AndroidPath,
                new = stateInfo,
            )
        }

        // buffered position relative progress and scaled to view width
        val relativeLoadedMs =
            scope.size.width * (stateInfo.bufferedProgressMs / stateInfo.maxProgressMs)

        val startOffsetX = 0f
        val startOffsetY = stateInfo.timebarCenterY

        val endActiveOffsetX = stateInfo.currentProgressX
        val endActiveOffsetY = stateInfo.timebarCenterY

        // буферизованная часть не заканчивается раньше текущей позиции воспроизведения
        val endLoadedOffsetX: Float = if (relativeLoadedMs > stateInfo.currentProgressX) {
            // For example, width 1000 with 60000 of 120000 ms buffered gives 500; if the current
            // progress X is 600, the end moves to 600 and the buffered line has zero length.
            relativeLoadedMs
        } else {
            stateInfo.currentProgressX
        }

        val endLoadedOffsetY: Float = stateInfo.timebarCenterY

        val endOffsetX = scope.size.width
        val endOffsetY = stateInfo.timebarCenterY

        if (!regularPath.isEmpty) {
            drawTimebarElement(
                scope = scope,
                path = regularPath,
                strokeWidth = if (isFocused) {
                    // While focused, the regular path uses the wider stroke, which the focused
                    // segment always uses.
                    focusedSegmentPathStrokeWidth
                } else {
                    regularPathStrokeWidth
                },
                progressStartOffset = Offset(startOffsetX, startOffsetY),
                progressEndOffset = Offset(endActiveOffsetX, endActiveOffsetY),
                bufferedEndOffset = Offset(endLoadedOffsetX, endLoadedOffsetY),
                endOffset = Offset(endOffsetX, endOffsetY),
                timelineProgressColor = timelineProgressColor,
                timelineBufferedColor = timelineBufferedColor,
                timelineDefaultColor = timelineDefaultColor,
            )
        }

        // Drawn after the regular path with the same offsets, so the focused segment shows the
        // same progress colours inside its own shape.
        if (!focusedSegmentPath.isEmpty) {
            drawTimebarElement(
                scope = scope,
                path = focusedSegmentPath,
                strokeWidth = focusedSegmentPathStrokeWidth,
                progressStartOffset = Offset(startOffsetX, startOffsetY),
                progressEndOffset = Offset(endActiveOffsetX, endActiveOffsetY),
                bufferedEndOffset = Offset(endLoadedOffsetX, endLoadedOffsetY),
                endOffset = Offset(endOffsetX, endOffsetY),
                timelineProgressColor = timelineProgressColor,
                timelineBufferedColor = timelineBufferedColor,
                timelineDefaultColor = timelineDefaultColor,
            )
        }
    }

    /**
     * Clips to the path, then draws three lines along the centre Y: the progress colour from 0 to
     * the play position, the buffered colour up to the buffered end, and the default colour to the
     * right edge. A stroke thinner than the path leaves the path's upper and lower edges
     * unpainted.
     */
    private fun drawTimebarElement(
        scope: DrawScope,
        path: Path,
        strokeWidth: Float,
        progressStartOffset: Offset,
        progressEndOffset: Offset,
        bufferedEndOffset: Offset,
        endOffset: Offset,
        timelineProgressColor: Color,
        timelineBufferedColor: Color,
        timelineDefaultColor: Color,
    ) {
        // Intersect keeps only pixels inside the path, so the gaps between segments stay
        // unpainted.
        scope.clipPath(
            path = path,
            clipOp = ClipOp.Intersect,
        ) {
            // отрисовываем progress line до позиции плеер, clip'ит путь
            this.drawLine(
                color = timelineProgressColor,
                start = progressStartOffset,
                end = progressEndOffset,
                strokeWidth = strokeWidth,
            )

            // отдельная линия для показа загрузки буфера, этой и следущей отрисовке не нужен clip,
            // так как один уже наложен выше
            this.drawLine(
                color = timelineBufferedColor,
                start = progressEndOffset,
                end = bufferedEndOffset,
                strokeWidth = strokeWidth,
            )
            // линия до конца от места загрузки
            this.drawLine(
                color = timelineDefaultColor,
                start = bufferedEndOffset,
                end = endOffset,
                strokeWidth = strokeWidth,
            )
        }
    }
}
