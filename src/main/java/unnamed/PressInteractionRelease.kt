/*
 * Emits a Release wrapping the stored Press into the interaction source, so collectors see that
 * press end.
 */
package unnamed

class PressInteractionRelease(private val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource, private val pressInteraction: androidx.compose.foundation.interaction.PressInteraction.Press) {
    suspend fun run() {
        interactionSource.emit(androidx.compose.foundation.interaction.PressInteraction.Release(pressInteraction))
    }
}
