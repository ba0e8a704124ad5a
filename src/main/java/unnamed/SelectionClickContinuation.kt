/*
 * Handles a pointer down for text selection: it updates the click count, then sends unconsumed
 * mouse or stylus presses to mouse selection and touch presses to single- or multi-click drag
 * handling.
 */
package unnamed

suspend fun PointerInputTimeoutScope.selectionClickContinuation(
    clicksCounter: ClicksCounter,
    mouseSelectionObserver: MouseSelectionObserver,
    textDragObserver: SelectionHandleCallbacks,
) {
    val down = awaitDownEvent()
    // A click close enough in time and position to the previous one continues the click series.
    val viewConfiguration = clicksCounter.viewConfiguration
    val prevClick = clicksCounter.prevClick
    val newClick = down.changes[0]
    // E.g. previous click at 1000 ms, new at 1200 ms, timeout 300: within time, so distance
    // decides between clicks + 1 and a reset to 1.
    if (prevClick != null && newClick.uptimeMillis - prevClick.uptimeMillis < viewConfiguration.doubleTapTimeoutMillis) {
        val slop = viewConfiguration.pointerSlop(prevClick.type)
        if ((newClick.position - prevClick.position).getDistance() < slop) {
            clicksCounter.clicks++
        } else {
            clicksCounter.clicks = 1
        }
    } else {
        clicksCounter.clicks = 1
    }
    clicksCounter.prevClick = newClick
    val isMouseOrStylus = down.isMouseOrStylusInput()
    // Mouse or stylus input with no bit of 0x21 set, or with an already consumed change, reaches
    // no handler.
    if (isMouseOrStylus && (down.buttons and 0x21) != 0) {
        val isConsumed = down.changes.any { it.isConsumed }
        if (!isConsumed) {
            handleMouseSelection(mouseSelectionObserver, clicksCounter, down)
            return
        }
    }
    if (!isMouseOrStylus) {
        when (val clicks = clicksCounter.clicks) {
            1 -> handleSingleClickDrag(textDragObserver, down)
            else -> handleMultiClickDrag(textDragObserver, down, clicks)
        }
    }
}
