/*
 * Dispatches analytics events through EventDispatcher2 and gathers a parameter map for a single
 * event. dispatchEvent always runs the base dispatch first, and launches an EventReportJob in the
 * parent scope only for AnalyticsEvent8Ext events. collectParams fills the caller's map in three
 * stages, so keys from later stages overwrite earlier ones of the same name.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventParamsReporter2(
    val source: l4,
    context: EventContext,
    parentCoroutineScope: CoroutineScope,
    val paramsProvider: ConfigHolder,
    val event: AnalyticsEvent2,
    eventItemProvider: ItemsProvider2<AnalyticsEvent8>,
) : EventDispatcher2(
    parentCoroutineScope = parentCoroutineScope,
    context = context,
    eventItems = eventItemProvider.provideItems(context),
) {
    override fun dispatchEvent(event: AnalyticsEvent8) {
        super.dispatchEvent(event)
        if (event is AnalyticsEvent8Ext) {
            parentCoroutineScope.launch(block = EventReportJob(this))
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * The order is event_name, then params loaded for event.paramsKey(), then context params. A
     * null event name becomes an empty string.
     */
    suspend fun collectParams(params: MutableMap<String, String>) {
        params["event_name"] = event.name ?: ""
        params.putAll(paramsProvider.loadParams(event.paramsKey()))
        params.putAll(ComposeHelper.toParamsMap(context))
    }
}
