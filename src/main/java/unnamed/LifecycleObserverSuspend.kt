/*
 * Suspends while collecting process lifecycle events, passing them through a stop-event forwarder
 * to a subscriber built on the repository.
 */
package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.eventFlow

suspend fun lifecycleObserverSuspend(repository: WatchNextRepository) {
    val events = ProcessLifecycleOwner.get().lifecycle.eventFlow
    val subscriber = FlowSubscriber(repository)
    events.collect(StopEventForwarder(subscriber))
}
