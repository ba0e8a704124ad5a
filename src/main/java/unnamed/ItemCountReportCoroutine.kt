/*
 * Emits the current size of the subscription count list, then asks each held item's host to
 * refresh its cards and then its video.
 */
package unnamed

internal object ItemCountReportCoroutine {
    suspend fun reportItemCount(manager: SubscriptionManager2) {
        // countFlow.value must be a List, or the cast throws.
        val subscription = (manager.countFlow.value as List<*>).size

        manager.countSignal.emit(subscription)
        val items = manager.items as ArrayList<*>
        for (item in items) {
            val sub = (manager.countFlow.value as List<*>).size

            // Each item must be a SubscriptionItemHolder, or the cast throws.
            val host = (item as SubscriptionItemHolder).host
            host.refreshCards()
            host.refreshVideo()
        }
    }
}
