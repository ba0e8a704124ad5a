/*
 * Shows user communications one at a time: each is marked shown and emitted, then the handler
 * suspends on the close-event flow until that popup's close event arrives before moving on.
 */
package unnamed

import java.util.ArrayDeque
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import ru.renritec.communicationpopup.base.domain.models.UserCommunication

internal class CommunicationQueueHandler(
    val repository: CommunicationRepository,
    val dispatchers: ConfigStore2,
    val scope: CoroutineScope
) {
    suspend fun FlowCollector2.showCommunications(list: List<UserCommunication>) {
        // Copying into a private deque lets the loop consume items without touching the caller's
        // list.
        val privateQueue = ArrayDeque(list)
        while (coroutineContext.isActive && privateQueue.isNotEmpty()) {
            val communication = privateQueue.removeFirst()
            communication.shown = true
            emit(communication)
            // Wait for the shown popup to close; go on only if the close event allows the next one
            val event = dispatchers.closeEvents.firstOrNull { it.isFor(communication) }
            // If the flow ends without a matching event, or the event forbids the next popup, the
            // rest of the queue is dropped.
            if (event == null || !event.shouldShowNextPopup) {
                return
            }
        }
    }
}
