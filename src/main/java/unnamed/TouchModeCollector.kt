/*
 * Waits for pointer events in the Initial pass in an endless loop and reports touch mode as true
 * unless the event came from a mouse or stylus.
 */
package unnamed

class TouchModeCollector(private val updateTouchMode: (Boolean) -> Unit) {
    suspend operator fun PointerInputTimeoutScope.invoke() {
        while (true) {
            val event: PointerEvent = awaitPass(PointerEventPass.Initial)
            val isTouchMode: Boolean = event.isMouseOrStylusInput().not()
            updateTouchMode(isTouchMode)
        }
    }
}
