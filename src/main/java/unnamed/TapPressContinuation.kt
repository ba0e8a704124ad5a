/*
 * Each follow-up action on the press scope, whether press, cancel or release, is launched through
 * launchAwaitingReset with the reset job. The down and up changes are consumed, so other pointer
 * handlers see them as already used.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Handles one tap gesture: resets the press scope, reports the press and then either
// cancels or releases it depending on how the pointer went up.
internal suspend fun AwaitPointerEventScope.tapPressContinuation(
    scope: CoroutineScope,
    onPress: suspend PressGestureScope.(Offset) -> Unit,
    onTap: ((Offset) -> Unit)?,
    pressScope: PressGestureScopeImpl
) {
    // UNDISPATCHED runs the reset at once in the calling thread up to its first suspension, before
    // the first down is awaited.
    val job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        pressScope.reset()
    }
    val down = awaitFirstDown()
    down.consume()
    // The identity check against NoPressGesture skips launching a press coroutine when no press
    // handler was supplied.
    if (onPress !== NoPressGesture) {
        scope.launchAwaitingReset(job) { onPress.invoke(pressScope, down.position) }
    }
    val up = waitForUpOrCancellation(PointerEventPass.Main)
    // A null result means the gesture was cancelled, for example because the pointer was consumed
    // elsewhere or moved out of bounds. In that case the press is cancelled and onTap is not
    // called.
    if (up == null) {
        scope.launchAwaitingReset(job) { pressScope.cancel() }
    } else {
        up.consume()
        scope.launchAwaitingReset(job) { pressScope.release() }
        // onTap is called directly rather than in a coroutine, right after the release has been
        // launched.
        onTap?.invoke(up.position)
    }
}
