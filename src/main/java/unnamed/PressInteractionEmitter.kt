/*
 * Ends a given Press by emitting a Release built from it on the interaction source.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.foundation.interaction.PressInteraction.Release

internal suspend fun emitRelease(
    interactionSource: MutableInteractionSource,
    pressInteraction: Press,
) {
    interactionSource.emit(Release(pressInteraction))
}
