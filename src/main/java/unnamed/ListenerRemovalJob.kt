/*
 * Suspending job that removes one listener from the manager's listener collection.
 */
package unnamed

class ListenerRemovalJob(
    private val manager: SubscriptionManager2,
    private val listener: Listener
) {

    suspend fun invoke() {
        manager.listeners.remove(listener)
    }

}
