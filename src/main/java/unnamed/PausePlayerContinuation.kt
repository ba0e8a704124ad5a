/*
 * Pauses the controller's player in a single call when invoked.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PausePlayerContinuation(
    private val controller: CarouselController,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        controller.player.pause()
    }
}
