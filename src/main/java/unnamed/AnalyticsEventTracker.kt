/*
 * Extends EventDispatcher5 so that an end-screen next-video event also starts an asynchronous map
 * load, and fills a property map for the tracked event on request.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AnalyticsEventTracker(
    private val analytics: MapKeyResolver,
    eventContext: EventContext,
    scope: CoroutineScope,
    private val propertiesSource: EventSender,
    private val event: AnalyticsEvent5,
    itemsProvider: ItemsProvider2,
): EventDispatcher5(
    scope = scope,
    eventContext = eventContext,
    items = itemsProvider.provideItems(eventContext)
) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun dispatchEvent(event: AnalyticsEvent8) {
        super.dispatchEvent(event)
        // Base dispatch always runs first; only EndScreenNextVideoShown also launches the load on
        // the inherited scope, passing this tracker.
        if (event is EndScreenNextVideoShown) {
            scope.launch { analytics.loadMap(this@AnalyticsEventTracker) }
        }
    }

    suspend fun addEventProperties(map: MutableMap<String, String>) {
        map["final"] = "1"
        map["event_name"] = event.name ?: ""
        // Keys from the sender, then from the context, overwrite earlier entries, so either map
        // can replace "final" or "event_name".
        map.putAll(propertiesSource.properties())
        map.putAll(eventContext.toMap())
    }
}
