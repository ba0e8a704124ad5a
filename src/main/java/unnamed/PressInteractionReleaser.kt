/*
 * Ends a pending press by emitting Release on success or Cancel otherwise to the interaction
 * source, if one exists. It then clears the stored press, so a repeated call returns early and
 * emits nothing.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState

class PressInteractionReleaser(
    private val pressedInteraction: MutableState<PressInteraction.Press?>,
    private val success: Boolean,
    private val interactionSource: MutableInteractionSource?,
) {
    suspend operator fun invoke() {
        val newValue = pressedInteraction.value ?: return
        val interaction =
            if (success) PressInteraction.Release(newValue)
            else PressInteraction.Cancel(newValue)
        interactionSource?.emit(interaction)
        pressedInteraction.value = null
    }
}
