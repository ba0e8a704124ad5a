/*
 * Turns one pointer press into press interactions on an interaction source, holding back the Press
 * until the system tap timeout passes. A launched job emits the Press after the timeout and stores
 * it on the node while the gesture waits for release. If the release comes first, the job is
 * cancelled and Press and Release are emitted together. Otherwise the stored Press is ended with a
 * Release or a Cancel.
 */
package unnamed

import androidx.compose.foundation.ClickableNode
import android.view.ViewConfiguration
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction.Cancel
import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.foundation.interaction.PressInteraction.Release
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles press interactions.
 */
internal suspend fun PressGestureScope.handlePressInteraction(
    pressPoint: Offset,
    interactionSource: MutableInteractionSource,
    node: ClickableNode
) {
    // The scope makes the delayed job a child, so this call does not return while that job is
    // still running.
    coroutineScope {
        handlePressInteraction(this, pressPoint, interactionSource, node)
    }
}

private suspend fun PressGestureScope.handlePressInteraction(
    scope: CoroutineScope,
    pressPoint: Offset,
    interactionSource: MutableInteractionSource,
    node: ClickableNode
) {
    // The node keeps the emitted Press so the later branch can end that same instance.
    val delayJob = scope.launch {
        delay(ViewConfiguration.getTapTimeout().toLong())
        val press = Press(pressPoint)
        node.pressInteraction = press
        interactionSource.emit(press)
    }
    val success = tryAwaitRelease()
    // A still-active job means the timeout has not passed and no Press has been emitted yet.
    if (delayJob.isActive) {
        delayJob.cancelAndJoin()
        // The press released successfully, before the timeout duration - emit the press interaction
        // instantaneously
        if (success) {
            val press = Press(pressPoint)
            val release = Release(press)
            interactionSource.emit(press)
            interactionSource.emit(release)
        }
    } else {
        // The release will either happen now, or was cancelled, as we are past the timeout - emit
        // the interaction when the release occurs.
        val pressInteraction = node.pressInteraction
        if (pressInteraction != null) {
            // A failed wait, such as a cancelled gesture, ends the press with Cancel instead of
            // Release.
            val endInteraction = if (success) Release(pressInteraction) else Cancel(pressInteraction)
            interactionSource.emit(endInteraction)
        }
    }
    // Cleared in every path so a later gesture never ends a press that was already finished.
    node.pressInteraction = null
}
