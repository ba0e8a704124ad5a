/*
 * Reports the close of an ad as a player statistic: on each incoming ad-close event it launches a
 * coroutine in the handler's scope, builds a flat string map of ad details, and hands it to the
 * sender together with the configured stat. The map combines flags derived from the ad's position,
 * the handler's base parameters, the last stored event values and fields copied from the ad SDK's
 * parameter map.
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

/**
 * Both lateinit properties must be assigned before the first event, or the launched coroutine
 * fails with an uninitialized-property error.
 */
internal class AdEndCloseHandler : StatHandler() {
    lateinit var playerStatSender: PlayerStatSender
    lateinit var stat: PlayerStat

    override fun processEvent(sourceEvent: SourceEvent) {
        scope.launch {
            val params = getParams { parameters ->
                addParameters((sourceEvent as PlayerSourceEvents.Ad.AdEndClose).info, parameters)
            }
            playerStatSender.send(stat, params)
        }
    }

    private suspend fun addParameters(
        info: AdParams,
        parameters: MutableMap<String, String>
    ) {
        // Only a postroll ad is marked final ("1"); a preroll or any other position gives "0".
        parameters["final"] = if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0"
        parameters["event_name"] = stat.name ?: ""
        // The merged maps are put after the two keys above, so they overwrite them if they reuse
        // those names.
        parameters.putAll(getParams())
        parameters.putAll(parametersStorage.getEventParamsLastValues())

        // The ad fields are written last, so they take precedence over any stored value with the
        // same key, and an absent field becomes an empty string.
        parameters["ads_rule_id"] = info.paramsMap[AdSdkAnalyticsEventParam.RULE_ID.value] ?: ""
        parameters["ad_id"] = info.paramsMap[AdSdkAnalyticsEventParam.AD_ID.value] ?: ""
        parameters["ads_url"] = info.paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: ""
        parameters["adformat"] = info.paramsMap[AdSdkAnalyticsEventParam.AD_FORMAT.value] ?: ""
        parameters["ads_owner_id"] = info.paramsMap[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value] ?: ""
        parameters["campaign_id"] = info.paramsMap[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value] ?: ""
        parameters["ads_framework"] = info.paramsMap[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value] ?: ""
        parameters["ads_request_id"] = info.paramsMap[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value] ?: ""
        parameters["ad_dur"] = info.paramsMap[AdSdkAnalyticsEventParam.AD_DUR.value] ?: ""
        parameters["ads_skipt"] = info.paramsMap[AdSdkAnalyticsEventParam.ADS_SKIPT.value] ?: ""
        parameters["ads_url_template"] = kotlin.runCatching {
            info.paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value]
            throw NullPointerException()
        }.getOrNull() ?: ""
    }
}
