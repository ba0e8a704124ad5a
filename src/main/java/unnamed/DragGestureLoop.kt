/*
 * Runs one drag gesture in a pointer-input scope: it waits for a press, optionally waits for the
 * pointer to move past touch slop, then reports start, movement and end through the callbacks. The
 * slop phase writes how far the pointer went past slop into the shared overSlop holder as a packed
 * Offset, and onDragStart and the first onDrag read it back. When the tracked pointer lifts while
 * another is still pressed, tracking moves to that other pointer. The gesture ends with onDragEnd
 * when the tracked pointer lifts, and otherwise with onDragCancel.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal suspend fun PointerInputTimeoutScope.dragGestureLoop(
    shouldAwaitTouchSlop: () -> Boolean,
    overSlop: Ref.LongRef,
    orientationLock: Orientation?,
    onDragStart: (PointerInputChange, PointerInputChange, Offset) -> Unit,
    onDrag: (PointerInputChange, Offset) -> Unit,
    onDragCancel: () -> Unit,
    onDragEnd: (PointerInputChange) -> Unit,
) {
    // --- Step 1: Await the first press down ---
    val firstDown = awaitFirstDown(false, PointerEventPass.Initial)

    // --- Step 2: Wait for touch slop or take the first down as the drag ---
    val dragThresholdCrossed = shouldAwaitTouchSlop()
    // When slop is not awaited, the first press is consumed at the Initial pass and becomes the
    // drag itself.
    if (!dragThresholdCrossed) {
        firstDown.consume()
    }

    val down = awaitFirstDown(false)

    // Reset so that a drag taken straight from the press reports a zero offset.
    overSlop.element = 0L

    var drag: PointerInputChange?
    if (dragThresholdCrossed) {
        do {
            drag = null
            // Slop detection that follows another pressed pointer when the tracked one lifts
            if (!isPointerUp(currentEvent, down.id)) {
                val touchSlop = pointerSlop(viewConfiguration, down.type)
                var pointer = down.id
                // The detector starts at zero, so only movement seen from here on counts toward
                // slop.
                val touchSlopDetector = TouchSlopDetector(Offset.Zero, orientationLock)
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Main)
                    val dragEvent = event.changes.firstOrNull { it.id == pointer }
                    if (dragEvent == null || dragEvent.isConsumed) break
                    // A lift of the tracked pointer hands tracking to any other pressed pointer,
                    // and the search stops if there is none.
                    if (changedToUpIgnoreConsumed(dragEvent)) {
                        val otherDown = event.changes.firstOrNull { it.pressed } ?: break
                        pointer = otherDown.id
                    } else {
                        val postSlopOffset = touchSlopDetector.addPosition(
                            touchSlop,
                            dragEvent.position,
                            dragEvent.previousPosition
                        )
                        // An unspecified result means slop is not yet crossed, so the loop waits
                        // for the Final pass and gives up if another handler consumed the change
                        // meanwhile.
                        if (postSlopOffset.isUnspecified) {
                            awaitPointerEvent(PointerEventPass.Final)
                            if (dragEvent.isConsumed) break
                        } else {
                            dragEvent.consume()
                            // Stores the movement past slop, for example slop 8 and a total move
                            // of (11, 0) gives (3, 0) under this detector.
                            overSlop.element = postSlopOffset.packedValue
                            if (dragEvent.isConsumed) {
                                drag = dragEvent
                                break
                            }
                            // The consume did not hold, so the detector restarts and slop must be
                            // crossed again.
                            touchSlopDetector.totalPositionChange = Offset.Zero
                        }
                    }
                }
            }
        } while (drag != null && !drag.isConsumed)
    } else {
        drag = firstDown
    }

    // --- Step 3: Without a drag, retry slop detection while pointers stay pressed ---
    while (drag == null && currentEvent.changes.any { it.pressed }) {
        var event: PointerEvent
        // Skips events in which another handler consumed a change, for as long as some pointer
        // stays pressed.
        do {
            event = awaitPointerEvent(PointerEventPass.Final)
        } while (event.changes.any { it.isConsumed } && event.changes.any { it.pressed })
        if (event.changes.any { it.pressed }) {
            val lastChange = event.changes.lastOrNull()
            // Seeds the detector with movement already made, for example a press at (10, 10) and a
            // last change at (14, 10) give (4, 0).
            val initialPositionChange = (lastChange?.position ?: Offset.Zero) - down.position
            if (!isPointerUp(currentEvent, down.id)) {
                val touchSlop = pointerSlop(viewConfiguration, down.type)
                var pointer = down.id
                val touchSlopDetector = TouchSlopDetector(initialPositionChange, orientationLock)
                while (true) {
                    val slopEvent = awaitPointerEvent(PointerEventPass.Main)
                    val dragEvent = slopEvent.changes.firstOrNull { it.id == pointer }
                    if (dragEvent == null || dragEvent.isConsumed) break
                    if (changedToUpIgnoreConsumed(dragEvent)) {
                        val otherDown = slopEvent.changes.firstOrNull { it.pressed } ?: break
                        pointer = otherDown.id
                    } else if (touchSlopDetector.addPosition(
                            touchSlop,
                            dragEvent.position,
                            dragEvent.previousPosition
                        ).isUnspecified
                    ) {
                        awaitPointerEvent(PointerEventPass.Final)
                        if (dragEvent.isConsumed) break
                    } else {
                        dragEvent.consume()
                        // In this retry, overSlop holds the event's own position change rather
                        // than the detector's overshoot.
                        overSlop.element = positionChangeInternal(dragEvent, false).packedValue
                        if (dragEvent.isConsumed) {
                            drag = dragEvent
                            break
                        }
                        touchSlopDetector.totalPositionChange = Offset.Zero
                    }
                }
            }
        }
    }

    // No pointer crossed slop before all were released, so no callback fires.
    if (drag == null) return

    // --- Step 4: Fire onDragStart and the initial onDrag ---
    onDragStart(down, drag, Offset(overSlop.element))
    onDrag(drag, Offset(overSlop.element))

    // --- Step 5: Follow the dragged pointer until it lifts or its movement gets consumed ---
    var upEvent: PointerInputChange? = null
    var pointer = drag.id
    // A pointer already up skips tracking, and the gesture ends as a cancel.
    if (!isPointerUp(currentEvent, pointer)) {
        while (true) {
            var change: PointerInputChange? = null
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Main)
                val dragEvent = event.changes.firstOrNull { it.id == pointer } ?: break
                if (changedToUpIgnoreConsumed(dragEvent)) {
                    val otherDown = event.changes.firstOrNull { it.pressed }
                    if (otherDown != null) {
                        pointer = otherDown.id
                        continue
                    }
                } else if (positionChangeInternal(dragEvent, true).getDistance() == 0f) {
                    continue
                }
                change = dragEvent
                break
            }
            // A missing or consumed change stops tracking and leads to onDragCancel.
            if (change == null || change.isConsumed) break
            if (changedToUpIgnoreConsumed(change)) {
                upEvent = change
                break
            }
            onDrag(change, positionChangeInternal(change, false))
            // Consumes the move only after onDrag, so handlers read it unconsumed.
            change.consume()
            pointer = change.id
        }
    }

    // --- Step 6: Fire onDragEnd or onDragCancel ---
    if (upEvent == null) {
        onDragCancel()
    } else {
        onDragEnd(upEvent)
    }
}
