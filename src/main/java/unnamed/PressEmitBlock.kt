/*
 * Emits one stored press interaction into a MutableInteractionSource, so its collectors see the
 * press.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionEmitter
import androidx.compose.foundation.interaction.PressInteraction.Press as PressEvent

class PressEmitBlock (
	private val interactionSource: InteractionEmitter,
	private val press: PressEvent
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		interactionSource.emit(press)
	}
}
