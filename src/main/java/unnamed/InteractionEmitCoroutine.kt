/*
 * Suspends while emitting one stored interaction into the given mutable interaction source, so its
 * collectors observe it.
 */
package unnamed


import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
class InteractionEmitCoroutine(
    private val interactionSource: MutableInteractionSource,
    private val interaction: Interaction
) {
    suspend operator fun invoke() {
        interactionSource.emit(interaction)
    }
}
