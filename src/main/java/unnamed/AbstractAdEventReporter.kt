/*
 * Builds the parameter map for ad analytics events in an EventDispatcher subclass, and report
 * launches fillParams in the dispatcher's scope. fillParams merges the event name, the event
 * sender's parameters, the context parameters and the ad event's fields. It then renders the ad
 * URL template from the map built up to that point.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class AbstractAdEventReporter(
    parentScope: CoroutineScope,
    context: ReportContext,
    provider: ItemsProvider,
    val reallyTimeProvider: AnalyticsEvent,
    val dataProvider: TemplateRenderer,
    val tagProcessor: MapKeyResolver,
    val eventSender: EventSender
) : EventDispatcher(parentScope, context, provider.provideItems(context)) {

    fun report(event: AdEvent) {
        scope.launch {
            fillParams(event, LinkedHashMap())
        }
    }

    /**
     * Fills [params] with the ad event fields; the URL template is rendered from the params collected so far.
     */
    suspend fun fillParams(event: AdEvent, params: MutableMap<String, String>) {
        params["final"] = if (event.rollType == RollType.Postroll) "1" else "0"
        params["event_name"] = reallyTimeProvider.name ?: ""
        // Later puts win on shared keys, so context parameters override sender parameters, and the
        // event fields set below override both.
        params.putAll(eventSender.loadParams())
        params.putAll(contextParams(reportContext))
        params["ad_id"] = event.adId ?: ""
        params["ads_url"] = event.adsUrl
        params["adformat"] = event.adFormat
        params["ads_owner_id"] = event.ownerId ?: ""
        params["ad_errorcode"] = event.errorCode ?: ""
        params["ad_traceid"] = event.traceId ?: ""
        params["campaign_id"] = event.campaignId ?: ""
        params["ads_framework"] = event.framework
        params["ads_request_id"] = event.requestId
        params["a\u0441_request_id"] = event.acRequestId
        // If rendering or encoding throws, the template becomes an empty string. ad_dur, ads_skipt
        // and ads_rule_id are added afterwards, so the renderer never sees them.
        val template = runCatching {
            Uri.encode(dataProvider.render(event.adsUrl, params))
        }.getOrNull()
        params["ads_url_template"] = template ?: ""
        params["ad_dur"] = event.duration ?: ""
        params["ads_skipt"] = event.skipTime ?: ""
        params["ads_rule_id"] = event.ruleId
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
