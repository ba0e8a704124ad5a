/*
 * Sends Started to every listener, logs the event, clears the context items, then sends Finished.
 */
package unnamed

private suspend fun EventTrackingHandler.ClearListenersCoroutine(event: AnalyticsEvent5) {
    listeners.forEach { it.onEvent(ListenerEvent.Started) }
    createAndAddLogEvent(event, false)
    context.items.clear()
    listeners.forEach { it.onEvent(ListenerEvent.Finished) }
}
