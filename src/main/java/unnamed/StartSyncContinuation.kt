/*
 * Passes the shared sync event bus flow and a SyncEventHandler bound to the controller to
 * FlowSubscriptions.collect.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StartSyncContinuation(
    private val owner: SyncController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FlowSubscriptions.collect(SyncEventBus.instance.events.flow, SyncEventHandler(owner))
    }
}
