/*
 * Passes every event to the base dispatcher, then, for ad metadata events whose placement id
 * equals the configured analytics event's key, launches a coroutine that builds a parameter map
 * and sends that analytics event through the sender.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdsEventTracker(
    val provider: EventSender,
    dispatcher: EventContext,
    scope: CoroutineScope,
    val paramsSource: EventParamsSource,
    val analyticsEvent: AnalyticsEvent,
    provider2: ItemsProvider2
) : EventDispatcher(scope, dispatcher, provider2.provideItems(dispatcher)) {

    override fun dispatchEvent(event: AnalyticsEvent8) {
        super.dispatchEvent(event)

        if (event is AdsMetadataEvent) {
            val adsEvent = event.metadata
            if (adsEvent.placementId == analyticsEvent.key) {
                scope.launch {
                    val params = LinkedHashMap<String, Any?>()
                    addAdsMetadata(adsEvent, params)
                    provider.send(analyticsEvent, params)
                }
            }
        }
    }

    suspend fun addAdsMetadata(eh: AdsMetadata, params: MutableMap<String, Any?>) {
        params["event_name"] = analyticsEvent.name ?: ""
        // Entries are written in order, so collected and context values can replace event_name,
        // and the ad fields written last replace any key with the same name.
        params.putAll(paramsSource.collect())
        params.putAll(toMap(eventContext))
        params["ads_section"] = eh.adsSection
        params["ads_rule_id"] = eh.adsRuleId
        params["a\u0441_request_id"] = eh.adsRequestId
    }
}
