/*
 * Sends each event to all subscribers, then reacts by event type. Screen events drop
 * EventDispatcher3 subscribers, gather sources through the subclass and send the event again.
 * Source-list events go to handleSource, and reset events drop EventDispatcher5 subscribers.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

abstract class ObserverHub(
    val scope: CoroutineScope,
    val items: List<Any?>,
) {
    val subscribers = ArrayList<Subscriber>()
    abstract suspend fun handleSource(source: List<*>)
    abstract suspend fun collectSource(source: List<*>)

    open suspend fun emit(event: HubEvent) {
        subscribers.forEach { it.dispatchEvent(event) }
        when (event) {
            is ScreenEvent -> {
                removeMatching { it is EventDispatcher3 }
                collectSource(event.sources)
                // This second pass reaches only the subscribers still present, so one kept
                // throughout gets the screen event twice.
                subscribers.forEach { it.dispatchEvent(event) }
            }

            is SourceListEvent -> {
                handleSource(event.sources)
                return
            }

            is ResetEvent -> removeMatching { it is EventDispatcher5 }
            else -> return
        }
    }

    fun removeMatching(predicate: (Subscriber) -> Boolean) {
        val removed = subscribers.filter(predicate)
        // Listeners are closed while the removed subscribers are still known, before the list
        // drops them.
        removed.forEach { it.listeners.forEach(SubscriberListener::close) }
        subscribers.removeAll(predicate)
    }
}
