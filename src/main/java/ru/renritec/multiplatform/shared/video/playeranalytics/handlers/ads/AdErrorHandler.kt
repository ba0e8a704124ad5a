/*
 * Turns an ad error event into a statistics parameter map and sends it. processEvent starts a
 * coroutine, builds the map through getParams with addParameters as the filler, then passes the
 * map with stat to playerStatSender. Both lateinit fields must be assigned before the first event
 * arrives.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import kotlinx.coroutines.launch
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdParams
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdsPositionType
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParamsLastValues
import ru.renritec.multiplatform.shared.video.playeranalytics.handlers.StatHandler
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class AdErrorHandler : StatHandler() {

    lateinit var stat: PlayerStat
    lateinit var playerStatSender: PlayerStatSender

    override fun processEvent(event: SourceEvent) {
        scope.launch {
            // The cast means only AdError events may be routed here; any other event fails inside
            // the coroutine with a ClassCastException.
            val params = getParams { addParameters((event as PlayerSourceEvents.Ad.AdError).info, it) }
            playerStatSender.send(stat, params)
        }
    }

    suspend fun addParameters(info: AdParams, parameters: MutableMap<String, String>) {
        // A Postroll position marks the ad as final ("1"); every other position gives "0".
        parameters["final"] = when (info.adsPositionType) {
            AdsPositionType.Postroll -> "1"
            else -> "0"
        }
        parameters["event_name"] = stat.name ?: ""
        // These merged maps are applied after final and event_name, so a matching key in them
        // overwrites those two values.
        parameters.putAll(getParams())
        parameters.putAll(parametersStorage.getEventParamsLastValues())

        val paramsMap = info.paramsMap

        // Each missing ad SDK key becomes an empty string, so every ad key below is always present
        // in the sent map.
        parameters["ads_rule_id"] = paramsMap[AdSdkAnalyticsEventParam.RULE_ID.value] ?: ""
        parameters["ad_id"] = paramsMap[AdSdkAnalyticsEventParam.AD_ID.value] ?: ""
        parameters["ads_url"] = paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: ""
        parameters["adformat"] = paramsMap[AdSdkAnalyticsEventParam.AD_FORMAT.value] ?: ""
        parameters["ads_owner_id"] = paramsMap[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value] ?: ""
        parameters["ad_errorcode"] = paramsMap[AdSdkAnalyticsEventParam.AD_ERROR_CODE.value] ?: ""
        parameters["ad_traceid"] = paramsMap[AdSdkAnalyticsEventParam.AD_TRACE_ID.value] ?: ""
        parameters["ads_request_id"] = paramsMap[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value] ?: ""
        // The template id is read but never resolved to a template, so this value always ends up empty.
        parameters["ads_url_template"] = runCatching<String> {
            paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value]
            throw NullPointerException()
        }.getOrNull() ?: ""
    }

}
