package unnamed

import kotlinx.coroutines.CoroutineScope

class PressEmitBlock (
	private val interactionSource: InteractionEmitter,
	private val press: PressEvent
) {
	/**
	 * The scope is unused; the press is emitted directly.
	 */
	suspend operator fun invoke(scope: CoroutineScope) {
		interactionSource.emit(press)
	}
}
