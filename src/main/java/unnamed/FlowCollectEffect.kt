/*
 * Collects the controller store's update flow into a TypedValueFilterFlow that wraps a
 * FeedCallback for the same controller.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowCollectEffect(private val controller: FeedController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updates = controller.store.source.updates
        val callback = FeedCallback(controller, 0)
        updates.collect(TypedValueFilterFlow(callback))
    }
}
