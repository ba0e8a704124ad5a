/*
 * Pulls items from the owner's event queue while the scope is active, skipping anything other than
 * StartState. Each start is handled, then a block runs that can replace the shared reference's
 * element, and the element left afterwards picks the duration or result handler.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class EventCollector(private val owner: EventListener4) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val ref = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
            ref.element = owner.eventQueue?.receive()

            val state = ref.element
            if (state !is StartState) {
                continue
            }
            owner.handleStart(state)

            try {
                // EventUpdateCoroutine shares ref, so the checks below see whatever state the
                // block last stored, not the StartState.
                owner.runBlock(EventUpdateCoroutine(ref, owner))
                val next = ref.element
                if (next is DurationState) {
                    owner.handleDuration(next)
                } else if (next is ResultState) {
                    owner.handleResult()
                }
            } catch (e: CancellationException) {
                owner.handleResult()
            }
        }
    }
}
