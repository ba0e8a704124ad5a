package unnamed

// Waits for touch slop on the pointer and tells whether the gesture became a drag, was lifted or was cancelled.
private suspend fun unnamed.DragGestureDetector(
    pointerId: Long,
    overSlop: FloatRef2
): DragOutcome {

    val drag = detectDrag(pointerId, TouchSlopCallback(overSlop, 7.toByte()))
    // The masked value equals this marker (both packed halves NaN) while the offset is unspecified
    return if (drag != null && (overSlop.element and 0x7fffffff7fffffffL) != 0x7FC000007FC00000L) {
        DragOutcome.Drag
    } else {
        // Without a drag, the last pointer change decides: a lifted pointer is consumed and
        // reported as Up, anything else as Cancel.
        val event = CollectionUtils.last(density.currentEvent.changes)
        if (LazyItemRenderer.isHiddenAndNotVisible(event)) {
            event.consume()
            DragOutcome.Up
        } else {
            DragOutcome.Cancel
        }
    }
}
