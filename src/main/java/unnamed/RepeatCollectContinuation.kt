/*
 * Handles queued messages while a shared counter tracks how many are pending. The owner's scope is
 * checked for cancellation before each receive.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class RepeatCollectContinuation(
    private val owner: RepeatCollectOwner
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Entering with no pending message fails with IllegalStateException.
        check(owner.counter.count.get() > 0)
        // Handles queued messages until the pending count drops to zero.
        do {
            owner.scope.coroutineContext.ensureActive()
            val it = owner.channel.receive()
            owner.action.invoke(it)
            // The loop ends when the decrement reaches zero; a count of 3 handles exactly three
            // messages.
            val remaining = owner.counter.count.decrementAndGet()
        } while (remaining != 0)
    }

}
