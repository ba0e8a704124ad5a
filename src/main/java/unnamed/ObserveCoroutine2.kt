/*
 * Forwards each value of the owner's events stream to its onEvent, suspending until the stream
 * completes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ObserveCoroutine2(
    private val owner: EventObserver,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.events.collect { owner.onEvent(it) }
    }
}
