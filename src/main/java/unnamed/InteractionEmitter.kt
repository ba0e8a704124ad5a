/*
 * Emits a Release for the stored Press, ending that press for anything collecting this interaction
 * source.
 */
package unnamed

class InteractionEmitter(private val interaction: androidx.compose.foundation.interaction.PressInteraction.Press, private val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource) {
    suspend fun run() {
        interactionSource.emit(androidx.compose.foundation.interaction.PressInteraction.Release(interaction))
    }
}
