/*
 * Collects the owner's player events through a LimitedFlowCollector that shares a new counter with
 * a CoroutineAction built from the owner.
 */
package unnamed

import kotlin.jvm.internal.Ref.IntRef as MutableInt

class ScopeLaunchContinuation(private val owner: MultiPlayerListener) {
    suspend operator fun invoke() {
        val events = owner.player.events

        val action = CoroutineAction(owner, 10)
        val counter = MutableInt()
        events.collect(LimitedFlowCollector(counter, action))
    }
}
