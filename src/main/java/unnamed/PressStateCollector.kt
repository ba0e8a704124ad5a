package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionSourceHolder

/**
 * Handles a press: launches the press handling in [scope], waits until the press ends
 * and then launches the release handling with the result of that wait.
 */
class PressStateCollector(
    private val scope: CoroutineScope,
    private val pressedInteraction: MutableState<PressInteraction.Press?>,
    private val interactionSource: InteractionSourceHolder,
) {
    suspend operator fun invoke(pressScope: PressGestureScope, pressPointInDp: PackedOffset) {
        val pressStartTime = pressPointInDp.packedValue

        // Launched rather than awaited, so waiting for the press to end starts at once.
        scope.launch { PressInteractionHandler(pressedInteraction, pressStartTime, interactionSource)() }

        val pressInteractionWhenPressStarted = pressScope.tryAwaitRelease()

        // Runs only after the wait returns, and gets that wait's result.
        scope.launch {
            PressInteractionReleaser(pressedInteraction, pressInteractionWhenPressStarted, interactionSource)()
        }
    }
}
