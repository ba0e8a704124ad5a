/*
 * Handles a press on the timebar: marks dragging, turns the press offset into a progress value,
 * moves the thumb there and reports the press to an interaction source until the pointer lifts.
 */
package ru.renritec.player.ui.timebar.common.composable

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.toSize

internal suspend fun PressGestureScope.handleTimebarPress(
    pointerInput: PointerInputScope,
    additionalHorizontalTouchAreaPx: Float,
    maxProgress: Long,
    interactionSource: MutableInteractionSource,
    isDragging: MutableState<Boolean>,
    tapPosition: MutableState<Long>,
    thumbPosition: MutableState<Long>,
    offset: Offset
) {
    isDragging.isDragging = true
    tapPosition.tapPosition =
        calculateTapCoordinatesToProgress(
            pointerInput.size.toSize(),
            additionalHorizontalTouchAreaPx,
            offset,
            maxProgress
        )
    // tapPosition keeps the raw value, which may lie outside 0..maxProgress; the thumb gets it
    // clamped.
    thumbPosition.thumbPosition = tapPosition.tapPosition.coerceIn(0, maxProgress)
    val press = PressInteraction.Press(offset)
    interactionSource.emit(press)
    // Suspends until the pointer is released or the gesture is cancelled; Release is emitted in
    // both cases, closing the Press.
    tryAwaitRelease()
    interactionSource.emit(PressInteraction.Release(press))
}
