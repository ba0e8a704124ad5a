/*
 * Empties the controller's subscription set and store, then, only when authorized, refills
 * subscriptions with the IDs from loadAll.
 */
package unnamed

import kotlinx.coroutines.flow.update

class SubscriptionCleaner(
    private val controller: SessionController,
) {

    suspend operator fun invoke(): Any? {
        controller.subscriptions.update { emptySet() }
        controller.store.clear()
        if (controller.authData.isAuthorized()) {
            // A failed load leaves subscriptions empty, and repeated IDs collapse into one through
            // toSet.
            val ids = loadAll(controller.store).getOrNull()?.toSet() ?: emptySet()
            controller.subscriptions.update { ids }
        }

        // Only the first listener is examined: if any exists, events are dispatched and null is
        // returned, otherwise Unit.
        val iterator = controller.listeners.iterator()
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                controller.onCleared()
                throw NullPointerException()
            }
            SessionEvents.dispatch()
            return null
        }
        return Unit
    }
}
