package unnamed

import androidx.lifecycle.ProcessLifecycleOwner

suspend fun lifecycleObserverSuspend(repository: WatchNextRepository) {
    val events = AndroidUtils.asFlow(ProcessLifecycleOwner.i.f)
    val subscriber = FlowSubscriber(repository)
    // Suspends while collecting process lifecycle events for the repository subscriber.
    events.collect(StopEventForwarder(subscriber))
}
