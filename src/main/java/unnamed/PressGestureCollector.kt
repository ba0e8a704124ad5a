/*
 * Loops over pointer events inside the timeout scope, following the pointer that is down and
 * ending when pointers are hidden and inactive, any pointer is consumed or leaves the bounds, or
 * the event classification matches. Results go into the shared refs deepPress, currentDown and
 * longPress. The flag only stops the loop after the current iteration, so both passes are awaited
 * and the refs are updated even on the ending event.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class PressGestureCollector(
    private val deepPress: Ref.BooleanRef,
    private val currentDown: Ref.ObjectRef<PointerChange>,
    private val longPress: Ref.ObjectRef<PointerChange?>
) {
    suspend operator fun PointerInputTimeoutScope.invoke() {
        var finishedInitialLongPress = false
        while (!finishedInitialLongPress) {
            val mainEvent = awaitFirstEvent(PassMode.Main)

            if (mainEvent.changes.all { it.isHiddenAndInactive() }) {
                finishedInitialLongPress = true
            }

            if (mainEvent.changes.any { it.isConsumed || it.isOutOfBounds(node.size, extendedTouchPadding) }) {
                finishedInitialLongPress = true
            }

            if (mainEvent.classification == 2) {
                deepPress.element = true
                finishedInitialLongPress = true
            }

            // Checking the final pass as well means consumption by other handlers after the main
            // pass also ends the loop.
            val finalEvent = awaitFirstEvent(PassMode.Final)

            if (finalEvent.changes.any { it.isConsumed }) {
                finishedInitialLongPress = true
            }

            // When the tracked pointer lifts, another still-pressed pointer takes over as both the
            // current down and the long-press candidate.
            if (isPointerUp(mainEvent, currentDown.element.id)) {
                val newDown = mainEvent.changes.find { it.pressed }
                if (newDown == null) {
                    // No pointer is still pressed
                    finishedInitialLongPress = true
                } else {
                    currentDown.element = newDown
                    longPress.element = newDown
                }
            } else {
                // longPress becomes null if the tracked pointer is absent from this event.
                longPress.element = mainEvent.changes.firstOrNull { it.id == currentDown.element.id }
            }
        }
    }
}
