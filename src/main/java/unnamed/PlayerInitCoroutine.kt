package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that hands every player event to one CoroutineAction collector built around the
 * controller.
 */
class PlayerInitCoroutine(private val controller: PlayerController2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection keeps running until the scope is cancelled; it never returns normally.
        controller.events.flow.collect(CoroutineAction(controller, 12))
    }
}
