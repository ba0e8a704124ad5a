/*
 * Turns an ad-send player event into a statistics report: each event launches a coroutine in the
 * handler's scope, a parameter map is built through getParams with the ad details added by
 * addParameters, and the result is sent for stat through playerStatSender. Sending happens
 * asynchronously, so processEvent returns before the report goes out.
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

public class AdSendHandler(
    val playerStatSender: PlayerStatSender,
    val stat: PlayerStat,
) : StatHandler() {
    override fun processEvent(event: SourceEvent) { scope.launch {
        val params = getParams {
            // The event must be an AdSend; any other SourceEvent fails this cast inside the
            // launched coroutine, and nothing is sent for it.
            addParameters((event as PlayerSourceEvents.Ad.AdSend).info, it)
        }
        playerStatSender.send(stat, params)
    } }

    private suspend fun addParameters(info: AdParams, parameters: MutableMap<String, String>) = with(info) {
        // Only a postroll position gives "1"; every other position type gives "0".
        parameters["final"] = if (adsPositionType == AdsPositionType.Postroll) "1" else "0"

        parameters["event_name"] = stat.name.orEmpty()
        // Order matters: these putAll calls run after "final" and "event_name" are set, so
        // matching keys from either map replace those two values, and the later map wins over the
        // earlier one.
        parameters.putAll(getParams())

        parameters.putAll(parametersStorage.getEventParamsLastValues())
        // Keys missing from paramsMap become empty strings, so every ad key below is always
        // present in the report.
        parameters["ads_rule_id"] = paramsMap[AdSdkAnalyticsEventParam.RULE_ID.value].orEmpty()
        parameters["ad_id"] = paramsMap[AdSdkAnalyticsEventParam.AD_ID.value].orEmpty()
        parameters["ads_url"] = paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value].orEmpty()
        parameters["adformat"] = paramsMap[AdSdkAnalyticsEventParam.AD_FORMAT.value].orEmpty()
        parameters["ads_owner_id"] = paramsMap[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value].orEmpty()
        parameters["campaign_id"] = paramsMap[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value].orEmpty()
        parameters["ads_framework"] = paramsMap[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value].orEmpty()
        parameters["ads_request_id"] = paramsMap[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value].orEmpty()
        parameters["ad_dur"] = paramsMap[AdSdkAnalyticsEventParam.AD_DUR.value].orEmpty()
        parameters["ads_skipt"] = paramsMap[AdSdkAnalyticsEventParam.ADS_SKIPT.value].orEmpty()
        // Any failure while reading the template yields an empty value
        parameters["ads_url_template"] = runCatching {
            paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value]!!
        }.getOrNull().orEmpty()
    }
}
