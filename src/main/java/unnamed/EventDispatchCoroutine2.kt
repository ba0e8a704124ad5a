/*
 * Builds parameters once, or uses an empty array without a builder, and hands them with the event
 * to every listener.
 */
package unnamed

public suspend fun EventDispatchCoroutine2(
    bus: EventBus,
    event: AnalyticsEvent3
) {
    val params = bus.eventBuilder?.buildEventArray() ?: emptyArray()
    for (listener in bus.listeners) {
        listener.onEvent(event, params)
    }
}
