/*
 * Extends the base dispatcher so that, after normal handling, a TriggeringEvent launches a
 * coroutine in the shared scope that fills a fresh parameter map. Keys are written in order, so
 * user-provider and then context entries overwrite any earlier same-named key.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AnalyticsEventTracker2(
    private val analytics: MapKeyResolver,
    context: EventContext,
    scope: CoroutineScope,
    private val userProvider: EventSender,
    private val eventInfo: AnalyticsEvent5,
    itemsProvider: ItemsProvider2,
) : EventDispatcher5(scope, context, itemsProvider.provideItems(context)) {

    override fun dispatchEvent(value: AnalyticsEvent8) {
        super.dispatchEvent(value)
        if (value is TriggeringEvent)
            scope.launch { sendEvent(mutableMapOf())
            }
    }

    suspend fun sendEvent(map: MutableMap<String, String>) {
        map["final"] = "0"
        map["event_name"] = eventInfo.getName().orEmpty()

        map.putAll(userProvider.provide())
        map.putAll(context.contextParams())
    }

    companion object {
        const val EMPTY_FLAGS = 0
    }
}
