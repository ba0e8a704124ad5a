/*
 * Adds two things to the base dispatcher. Each ScreenEvent also starts a resolve of this
 * reporter's event under the initial-state key, and the event can be turned into a flat parameter
 * map.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Сначала кладём имя этого события, затем его параметры, только потом остальные
 */
class EventParamsReporter(
    val processor: MapKeyResolver,
    context: EventContext,
    scope: CoroutineScope,
    val paramsProvider: EventSender,
    val event: AnalyticsEvent5,
    itemsProvider: ItemsProvider2
) : EventDispatcher5(
    scope = scope,
    context = context,
    analyticsItems = itemsProvider.provideItems(context)
) {

    override fun dispatchEvent(analyticsEvent: AnalyticsEvent8) {
        super.dispatchEvent(analyticsEvent)
        if (analyticsEvent is ScreenEvent) {
            // The resolve runs in its own coroutine, so dispatchEvent returns without waiting for
            // it.
            scope.launch {
                processor.onResolved(
                    type = "${ANALYTICS_EVENT_KEY}_$INITIAL_STATE",
                    event = event
                )
            }
        }
    }

    /**
     * Each putAll overwrites keys already present. Sender params can replace final or event_name,
     * and context params win over both. A null event name becomes an empty string.
     */
    suspend fun buildEventParams(map: MutableMap<String, String>) {
        map["final"] = "0"
        map["event_name"] = event.name ?: ""
        map.putAll(paramsProvider.buildParams())
        map.putAll(context.toParamMap())
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
