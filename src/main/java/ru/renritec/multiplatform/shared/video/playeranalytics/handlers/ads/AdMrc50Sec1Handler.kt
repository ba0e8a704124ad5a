/*
 * Sends an analytics stat for one kind of ad event by building a string parameter map on a
 * coroutine and passing it with `stat` to `playerStatSender`. `processEvent` launches in `scope`,
 * has `getParams` fill the map through `addParameters`, then sends it. Both `lateinit` fields must
 * be set before the first event arrives.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import kotlinx.coroutines.launch
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParamsLastValues
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdParams
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdsPositionType
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.handlers.StatHandler
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

class AdMrc50Sec1Handler : StatHandler() {
    /**
     * Read only inside the launched coroutine, so an unset value fails there with
     * `UninitializedPropertyAccessException` rather than at the caller.
     */
    lateinit var playerStatSender: PlayerStatSender
    lateinit var stat: PlayerStat

    override fun processEvent(event: SourceEvent) {
        scope.launch {
            val params = getParams {
                // Only `AdMrc50Sec1` events are accepted; any other event type throws
                // `ClassCastException` inside the coroutine.
                addParameters((event as PlayerSourceEvents.Ad.AdMrc50Sec1).info, it)
            }
            playerStatSender.send(stat, params)
        }
    }

    private suspend fun addParameters(info: AdParams, parameters: MutableMap<String, String>) {
        // Only a postroll ad is marked final ("1"); every other position gives "0".
        parameters["final"] = if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0"
        parameters["event_name"] = stat.name.orEmpty()
        // Entries merged here and on the next line overwrite `final` or `event_name` if they share
        // a key, while the ad keys written below overwrite them in turn.
        parameters.putAll(getParams())
        parameters.putAll(parametersStorage.getEventParamsLastValues())
        val params = info.paramsMap
        // A key absent from the ad SDK's map is sent as an empty string rather than omitted.
        parameters["ads_rule_id"] = params[AdSdkAnalyticsEventParam.RULE_ID.value] ?: ""
        parameters["ad_id"] = params[AdSdkAnalyticsEventParam.AD_ID.value] ?: ""
        parameters["ads_url"] = params[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: ""
        parameters["adformat"] = params[AdSdkAnalyticsEventParam.AD_FORMAT.value] ?: ""
        parameters["ads_owner_id"] = params[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value] ?: ""
        parameters["campaign_id"] = params[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value] ?: ""
        parameters["ads_framework"] = params[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value] ?: ""
        parameters["ads_request_id"] = params[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value] ?: ""
        parameters["ad_dur"] = params[AdSdkAnalyticsEventParam.AD_DUR.value] ?: ""
        parameters["ads_skipt"] = params[AdSdkAnalyticsEventParam.ADS_SKIPT.value] ?: ""
        // The template lookup always fails, so an empty value is sent.
        parameters["ads_url_template"] =
            runCatching<String?> {
                params[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value]
                throw NullPointerException()
            }.getOrNull() ?: ""
    }
}
