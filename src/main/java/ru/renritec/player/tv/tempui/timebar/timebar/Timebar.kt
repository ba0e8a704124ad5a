/*
 * Renders a playback timeline on a Compose Canvas from a view model's state streams. Timebar reads
 * visibility and the current state, stops when the bar is hidden or the state is not Normal, and
 * passes the Normal state and a position callback to TimebarInternal. TimebarInternal turns
 * segment starts into weights with segmentsToPositions and builds one TimebarStateInfo per draw
 * pass. The shared timeline drawer paints first, then every extra drawer in list order. The canvas
 * reports its root position and size back to the view model whenever it is placed.
 */
package ru.renritec.player.tv.tempui.timebar.timebar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.mutliplatform.core.platformutils.traceEndSection
import ru.renritec.mutliplatform.core.platformutils.traceStartSection
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.player.tv.tempui.timebar.timebar.drawers.RenritecTvTimelineDrawer
import ru.renritec.player.ui.timebar.common.api.Segment
import ru.renritec.player.ui.timebar.common.api.TimebarComponentDrawer
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo
import ru.renritec.uikit.tv.utils.rememberPxValueOf
import java.util.concurrent.TimeUnit

/**
 * Entry point that checks visibility and state, then delegates to TimebarInternal with the view
 * model's timeline drawer.
 */
@Composable
internal fun Timebar(
    modifier: Modifier = Modifier,
    viewModel: RenritecTimebarViewModel,
    focused: Boolean,
    drawers: ImmutableList<TimebarComponentDrawer>,
    thumbRadius: Dp = 2.dp,
    style: RenritecTimebarStyle
) {
    val timebarVisible by viewModel.timebarVisibilityState.collectAsState()
    // A null collected value falls back to getAndUpdateState(), whose result is used for this
    // composition.
    val timebarState = viewModel.timebarState.collectAsState().value
        ?: viewModel.getAndUpdateState()
    // Any non-Normal state or a hidden bar emits nothing at all, so no canvas is laid out and no
    // position is reported.
    if (timebarVisible.not() || timebarState !is RenritecTimebarViewModel.TimebarState.Normal) return

    val renritecTvTimelineDrawer = viewModel.renritecTvTimelineDrawer
    // Remembering the bound reference per view model keeps its identity stable across
    // recompositions, so the onPlaced lambda downstream is not rebuilt each time.
    val onPositionInRootChange = remember(viewModel) { viewModel::onPositionInRootChange }
    TimebarInternal(
        modifier,
        focused,
        drawers,
        renritecTvTimelineDrawer,
        thumbRadius,
        style,
        timebarState,
        onPositionInRootChange
    )
}

@Composable
internal fun TimebarInternal(
    modifier: Modifier = Modifier,
    focused: Boolean,
    drawers: ImmutableList<TimebarComponentDrawer>,
    drawer: RenritecTvTimelineDrawer,
    thumbRadius: Dp,
    style: RenritecTimebarStyle,
    normal: RenritecTimebarViewModel.TimebarState.Normal,
    onPositionInRoot: (Offset, IntSize) -> Unit
) {
    val segments = normal.segments
    val maxProgressMs = normal.maxProgressMs
    val currentProgress = normal.currentProgress
    val bufferedProgress = normal.bufferedProgress
    // Weights are recomputed only when segments or the duration change, not on every progress
    // update.
    val positions = remember(
        segments,
        maxProgressMs
    ) { segmentsToPositions(segments, maxProgressMs) }

    val timelineThicknessPx = style.timelineThickness.rememberPxValueOf()
    val defaultThumbRadiusPx = style.thumbRadiusDefault.rememberPxValueOf()
    val thumbRadiusPx = thumbRadius.rememberPxValueOf()
    val focusedThicknessPx = style.timelineThicknessFocused.rememberPxValueOf()

    // Forwards the canvas's position in the root and its size each time layout places it.
    val onPlaced = remember(onPositionInRoot) {
        { coordinates: LayoutCoordinates ->
            onPositionInRoot(coordinates.positionInRoot(), coordinates.size)
        }
    }

    // The draw lambda is keyed on every value it captures, so a progress or focus change yields a
    // new lambda; dropping a key would leave it drawing stale values. Inside, positionInRoot is
    // always Offset.Zero, isDragging carries the focus flag, and segment spacing uses
    // thumbRadiusPx.
    val onDraw = remember(
        currentProgress,
        maxProgressMs,
        timelineThicknessPx,
        bufferedProgress,
        focused,
        defaultThumbRadiusPx,
        segments,
        positions,
        thumbRadiusPx,
        drawer,
        style,
        focusedThicknessPx,
        drawers
    ) {
        { canvas: DrawScope ->
            val stateInfo = TimebarStateInfo(
                timebarSize = canvas.size,
                timebarThicknessPx = timelineThicknessPx,
                positionInRoot = Offset.Zero,
                maxProgressMs = maxProgressMs.toFloat(),
                currentProgressMs = currentProgress,
                bufferedProgressMs = bufferedProgress,
                isDragging = focused,
                thumbPosition = currentProgress,
                thumbRadiusPx = defaultThumbRadiusPx,
                thumbDraggingPosition = currentProgress.toFloat(),
                segments = segments,
                segmentsWeights = positions,
                spaceBetweenSegmentsPx = thumbRadiusPx
            )
            // The trace starts before the size check and ends after it, so start and end stay
            // paired even when nothing is drawn.
            traceStartSection(ProfilerTraceKey.CREATE_AND_DRAW_TIMELINE.sectionName)
            // A zero width or height skips all drawing, both base and extra drawers.
            if (canvas.size.height > 0 && canvas.size.width > 0) {
                drawer.draw(
                    canvas,
                    stateInfo,
                    focused,
                    style.timelineProgressColor,
                    style.timelineBufferedColor,
                    style.timelineDefaultColor,
                    timelineThicknessPx,
                    focusedThicknessPx
                )
                // Extra drawers run after the base timeline, in list order, so each paints over
                // earlier output; all share the same stateInfo.
                for (add in drawers) {
                    with(add) { canvas.draw(stateInfo) }
                }
            }
            traceEndSection()
        }
    }

    // Height switches between the focused and normal thickness from style, while width fills the
    // parent.
    Canvas(
        modifier = modifier
            .onGloballyPositioned(onPlaced)
            .fillMaxWidth()
            .requiredHeight(
                if (focused) style.timelineThicknessFocused else style.timelineThickness
            ),
        onDraw = onDraw
    )
}

// Distances in seconds between consecutive segment starts, followed by the total duration in seconds.
fun segmentsToPositions(
    segments: ImmutableList<Segment>,
    maxProgress: Long
): ImmutableList<Int> {
    // Empty input yields an empty list, without the total-duration entry.
    if (segments.isEmpty()) {
        return persistentListOf()
    }
    val result = mutableListOf<Int>()
    // Since start begins at 0 and the first segment adds nothing, the first entry measures the
    // second segment's start from zero. Example: starts at 10, 30 and 90 sec with maxProgress
    // 120000 ms give 30, then 60, then 120.
    var start = 0
    for ((index, value) in segments.withIndex()) {
        if (index != 0) {
            result.add(value.fromPositionSec - start)
            start = value.fromPositionSec
        }
    }
    // The last entry is the whole duration in seconds, truncated from milliseconds, so 119999 ms
    // gives 119; a single segment yields only this value.
    result.add(TimeUnit.MILLISECONDS.toSeconds(maxProgress).toInt())
    return result.toImmutableList()
}
