/*
 * Handles one press gesture. It waits for the first pointer down, drops mouse and other non-touch,
 * non-stylus pointers, and then waits up to the long-press timeout for a release. If the press
 * outlasts that timeout, StampOwner is started in the given scope with a shared flag, and the rest
 * of the gesture is waited out and consumed.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Watches a touch or stylus press and starts [StampOwner] once it outlasts the long-press timeout. */
class DelayedStateWatcher(
    private val scope: CoroutineScope,
    private val state: StateWrapper,
) {

    suspend fun AwaitPointerEventScope.watch() {

        val longPressed = MutableStateFlow(false)
        val delayMs: Long = viewConfiguration.longPressTimeoutMillis
        val phase = PointerEventPass.Initial

        val downAction = awaitFirstDown()

        // Any other pointer type ends the gesture here, with no long press.
        if (downAction.type != PointerType.Touch && downAction.type != PointerType.Stylus) return

        try {
            try {
                // A release or cancel before delayMs ends this block normally, so StampOwner never
                // starts.
                withTimeout(delayMs) {
                    waitForUpOrCancellation(phase)
                }
            } catch (e: PointerEventTimeoutCancellationException) {
                // UNDISPATCHED runs StampOwner right away, up to its first suspension, before this
                // gesture reads more events.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    StampOwner(longPressed, state).run()
                }
                val cancellation = waitForUpOrCancellation(phase)
                cancellation?.consume()
            }
        } finally {
            // This runs on a normal end, after a timeout, or on cancellation, so the flag shared
            // with StampOwner goes back to false.
            longPressed.value = false
        }
    }
}
