/*
 * Suspending pointer helpers for Compose gestures. Each one follows a single pointer through
 * Main-pass events and switches to another pressed pointer when that one lifts. Each starts with
 * isPointerUp on the current event and returns null if the pointer is already up.
 */
package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

/**
 * Equals about 0.00694. scaleForType multiplies it by density for type 2, so a density of 2.0
 * gives about 0.0139.
 */
@JvmField
val swipeScale = 0.125f / 18f

/**
 * Returns the next unconsumed change that moves the pointer or lifts the last one. If the last
 * pointer lifts, the loop exits holding the up change, and drag reads that as the end of the drag.
 */
suspend fun AwaitPointerEventScope.awaitDragStart(pointerId: PointerId): PointerInputChange? {
    if (isPointerUp(currentEvent, pointerId)) return null

    var pointer = pointerId
    var change: PointerInputChange? = null
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        change = event.changes.firstOrNull { it.id == pointer }
        if (change == null) break
        if (change.changedToUpIgnoreConsumed()) {
            // continue with another pointer that is still down, if any
            val otherDown = event.changes.firstOrNull { it.pressed } ?: break
            pointer = otherDown.id
        } else if (change.positionChangedIgnoreConsumed()) {
            break
        }
    }
    return if (change != null && !change.isConsumed) change else null
}

/**
 * Returns the up change if the pointer is released before the long-press timeout, the initial down
 * if the timeout expires first, and null if the pointer is lost or its change is consumed in time.
 */
suspend fun AwaitPointerEventScope.awaitChangeWithin(pointerId: PointerId): PointerInputChange? {
    if (isPointerUp(currentEvent, pointerId)) return null

    val initialDown = currentEvent.changes.firstOrNull { it.id == pointerId } ?: return null
    var longPress: PointerInputChange? = null
    var currentDown = initialDown
    val timeout = getLayoutSize().longPressTimeoutMillis
    var finished = false

    try {
        withTimeout(timeout) {
            // follow the press until it is lifted, consumed or lost
            while (!finished) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                val change = event.changes.firstOrNull { it.id == currentDown.id } ?: return@withTimeout
                if (change.isConsumed) return@withTimeout
                if (change.changedToUpIgnoreConsumed()) {
                    longPress = change
                    finished = true
                } else {
                    currentDown = change
                }
            }
        }
    } catch (e: PointerEventTimeoutCancellationException) {
        // A timeout means no release was seen, so this yields the initial down press.
        return longPress ?: initialDown
    }

    return if (finished) longPress ?: initialDown else null
}

/**
 * Returns true once the tracked pointer, or the one it hands off to, lifts, and false if tracking
 * is lost. Each move goes to the callback before the next wait.
 */
suspend fun AwaitPointerEventScope.drag(
    pointerId: PointerId,
    callback: (change: PointerInputChange) -> Unit
): Boolean {
    var dragEvent = awaitDragStart(pointerId)
    while (dragEvent != null) {
        if (dragEvent.changedToUpIgnoreConsumed()) return true
        callback(dragEvent)
        dragEvent = awaitDragStart(dragEvent.id)
    }
    return false
}

/**
 * Returns the change once onDrag consumes it. Returns null if the pointer lifts with no other
 * pointer down, disappears from the event, or is consumed first.
 */
suspend fun AwaitPointerEventScope.detectDrag(
    pointerId: PointerId,
    onDrag: (change: PointerInputChange, overSlop: OffsetBuilder2) -> Unit
): PointerInputChange? {
    if (isPointerUp(currentEvent, pointerId)) return null

    val scaleFactor = getLayoutSize().density
    var pointer = pointerId
    val dragState = DragAxisTracker(0L, null)

    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val change = event.changes.firstOrNull { it.id == pointer }
        if (change == null || change.isConsumed) break

        if (change.changedToUpIgnoreConsumed()) {
            // continue with another pointer that is still down, if any
            val otherDown = event.changes.firstOrNull { it.pressed } ?: break
            pointer = otherDown.id
        } else {
            val packedOffset = dragState.accumulateDrag(scaleFactor, change.position, change.previousPosition)

            // an offset with both packed floats NaN is unspecified: the slop was not passed yet
            if ((0x7fffffff7fffffffL and packedOffset) != 0x7fc000007fc00000L) {
                onDrag(change, OffsetBuilder2(packedOffset))
                if (change.isConsumed) {
                    return change
                }
                // onDrag left the change unconsumed, so the tracker's accumulated distance is
                // reset to zero.
                dragState.accumulatedDragDistance = 0L
            } else {
                // Before the slop is passed, this waits for the Final pass so that consumption by
                // other handlers shows on the change. If the change was consumed, tracking stops.
                awaitPointerEvent(PointerEventPass.Final)
                if (change.isConsumed) break
            }
        }
    }
    return null
}

/**
 * True both when the pointer is absent from the event and when it is present but no longer
 * pressed.
 */
fun isPointerUp(event: PointerEvent, pointerId: PointerId): Boolean {
    val change = event.changes.firstOrNull { it.id == pointerId }
    return !(change != null && change.pressed)
}

// pointer type 2 uses the scaled-down slop
fun scaleForType(density: Density, type: Int): Float =
    if (type == 2) density.density * swipeScale else density.density
