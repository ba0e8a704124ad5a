/*
 * Starts a new press. A press that is still recorded is first released through the interaction
 * source and cleared. Then a Press at Offset(time) is emitted and stored as the current one.
 */
package unnamed

import androidx.compose.runtime.MutableState as MutableState2
import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.foundation.interaction.PressInteraction.Release as PressRelease
import androidx.compose.foundation.interaction.MutableInteractionSource as PressInteractionSource
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.geometry.Offset

class PressInteractionHandler(
    private val pressedInteraction: MutableState2<Press?>,
    private val time: Long,
    private val interactionSource: PressInteractionSource?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val oldPress = pressedInteraction.value
        // Releasing the old press first keeps the source from holding two open presses. With a
        // null source, only the stored state changes.
        if (oldPress != null) {
            val release = PressRelease(oldPress)
            interactionSource?.emit(release)
            pressedInteraction.value = null
        }
        val newEvent = Press(Offset(time))
        interactionSource?.emit(newEvent)
        pressedInteraction.value = newEvent
    }
}
