// Written from its caller SeekControls: the phone player's timebar. It draws the position, the buffered part and the
// thumb of the timebar's view model; a tap or a drag moves the thumb (by the first commit's tap-to-progress rule) and
// seeks the player where the finger is lifted. Its content gets the timebar's state on every composition.
package ru.renritec.player.ui.timebar.renritec

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.toSize
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.player.main.ui.seek.RenritecTimebarViewModel
import ru.renritec.player.tv.tempui.timebar.timebar.RenritecTimebarStyle
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo
import ru.renritec.player.ui.timebar.common.composable.calculateTapCoordinatesToProgress

/**
 * The thumb follows the finger only inside this composable: isDragging and thumbPosition are local
 * remembered state, and the view model hears of the gesture just once, through seekTo, when the
 * finger lifts. The Canvas reads state, isDragging and thumbPosition, so each change to them
 * redraws the bar.
 */
@Composable
public fun RenritecTimebar(
    modifier: Modifier = Modifier,
    viewModel: RenritecTimebarViewModel,
    horizontalPadding: Dp,
    height: Dp,
    style: RenritecTimebarStyle = RenritecTimebarStyle(),
    content: @Composable (TimebarStateInfo) -> Unit = {},
) {
    // Both flows are collected as Compose state, so a new position, buffered part or segment list
    // recomposes the bar and calls content again.
    val state by viewModel.state.collectAsState()
    val segments by viewModel.segments.collectAsState()
    // Kept across recompositions; the gesture below writes them, and drawing and the state handed
    // to content read them.
    val isDragging = remember { mutableStateOf(false) }
    val thumbPosition = remember { mutableLongStateOf(0L) }
    // Filled by onGloballyPositioned after layout, so the first composition hands Size.Zero and
    // Offset.Zero to content.
    val barSize = remember { mutableStateOf(Size.Zero) }
    val barPositionInRoot = remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current
    val paddingPx = with(density) { horizontalPadding.toPx() }
    val thicknessPx = with(density) { style.timelineThickness.toPx() }
    // The thumb grows to its focused radius while a finger holds it.
    val thumbRadiusPx = with(density) { (if (isDragging.value) style.thumbRadiusFocused else style.thumbRadiusDefault).toPx() }

    // While dragging, the drawn and reported thumb follows the finger, so playback position
    // updates do not pull it back before the seek.
    val position = if (isDragging.value) thumbPosition.longValue else state.positionMs
    // currentProgressMs carries the player's position even during a drag, while thumbPosition and
    // thumbDraggingPosition carry the dragged one.
    content(
        TimebarStateInfo(
            timebarSize = barSize.value,
            timebarThicknessPx = thicknessPx,
            positionInRoot = barPositionInRoot.value,
            maxProgressMs = state.durationMs.toFloat(),
            currentProgressMs = state.positionMs,
            bufferedProgressMs = state.bufferedMs,
            isDragging = isDragging.value,
            thumbPosition = position,
            thumbRadiusPx = thumbRadiusPx,
            thumbDraggingPosition = position.toFloat(),
            segments = segments,
            segmentsWeights = persistentListOf(),
            spaceBetweenSegmentsPx = 0f,
        )
    )

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .onGloballyPositioned {
                // The bar lies between the paddings, which stay touchable.
                barSize.value = it.size.toSize().copy(width = (it.size.width - paddingPx * 2).coerceAtLeast(0f))
                // With a 400 px wide canvas and 16 px padding, the bar is 368 px wide and starts
                // 16 px right of the canvas origin.
                barPositionInRoot.value = it.positionInRoot() + Offset(paddingPx, 0f)
            }
            .pointerInput(viewModel, paddingPx) {
                // The duration is read when the finger goes down, so a later duration does not restart the gesture.
                fun progressAt(offset: Offset, maxProgress: Long) =
                    calculateTapCoordinatesToProgress(size.toSize(), paddingPx, offset, maxProgress).coerceIn(0, maxProgress)
                // Each gesture starts from a fresh down; because the block is keyed on viewModel
                // and paddingPx, it restarts when either changes.
                awaitEachGesture {
                    val down = awaitFirstDown()
                    val maxProgress = viewModel.state.value.durationMs
                    // With no known duration (0 or less) a touch does nothing: the thumb stays and
                    // no seek is made.
                    if (maxProgress <= 0) return@awaitEachGesture
                    isDragging.value = true
                    // The thumb jumps to the touched point before any movement, so a plain tap
                    // also seeks there.
                    thumbPosition.longValue = progressAt(down.position, maxProgress)
                    try {
                        // drag returns once the pointer is up; each move is consumed so parents do
                        // not act on it too.
                        drag(down.id) { change ->
                            change.consume()
                            thumbPosition.longValue = progressAt(change.position, maxProgress)
                        }
                        viewModel.seekTo(thumbPosition.longValue)
                    } finally {
                        // Runs also when the gesture coroutine is cancelled, for example on a key
                        // change, so the bar leaves drag mode.
                        isDragging.value = false
                    }
                }
            }
    ) {
        // The drawn track is the canvas width minus both paddings; nothing is drawn when the
        // paddings take it all.
        val width = size.width - paddingPx * 2
        if (width <= 0f) return@Canvas
        val centerY = size.height / 2
        val max = state.durationMs.toFloat()
        // Maps a time to an x: with 16 px padding, 300 px width and a 1000 ms duration, 250 ms
        // lands at 16 + 75 = 91 px; times past the duration stop at the end, and with no duration
        // everything sits at the start.
        fun xOf(ms: Long) = paddingPx + if (max > 0f) width * (ms / max).coerceIn(0f, 1f) else 0f
        fun line(color: androidx.compose.ui.graphics.Color, toX: Float) =
            drawLine(color, Offset(paddingPx, centerY), Offset(toX, centerY), strokeWidth = thicknessPx)
        // Drawn in this order, the buffered part covers the full track and the progress covers the
        // buffered part.
        line(style.timelineDefaultColor, paddingPx + width)
        line(style.timelineBufferedColor, xOf(state.bufferedMs))
        line(style.timelineProgressColor, xOf(position))
        // A minimal view model gets the bar without a thumb.
        if (!viewModel.isMinimal) drawCircle(style.thumbColor, thumbRadiusPx, Offset(xOf(position), centerY))
    }
}
