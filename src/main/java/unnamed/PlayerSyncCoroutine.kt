package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards signals in arrival order; the loop ends only when the signal source ends.
 */
class PlayerSyncCoroutine(private val owner: PlayerSync) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Forwards every received signal to the event stream
        for (signal in owner.signals) {
            owner.events.emit(signal)
        }
    }
}
