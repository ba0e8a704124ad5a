/*
 * Turns an ad-end source event into a statistics payload and sends it. processEvent starts a
 * coroutine in the handler's scope, lets addParameters fill the parameter map from the ad info,
 * the stat name and stored last-value parameters, then hands stat and map to playerStatSender.
 * Both lateinit properties must be set before any event is processed.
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
 * Отправка ad_end событий
 */
internal class AdEndHandler : StatHandler() {

    /**
     * Must be assigned before processEvent's coroutine runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerStatSender: PlayerStatSender

    /**
     * Supplies event_name and is passed with the finished map when sending.
     */
    lateinit var stat: PlayerStat

    override fun processEvent(event: SourceEvent) {
        scope.launch {
            val params = getParams {
                // The cast assumes only AdEnd events reach this handler; any other SourceEvent
                // throws ClassCastException inside the coroutine.
                addParameters((event as PlayerSourceEvents.Ad.AdEnd).info, it)
            }
            playerStatSender.send(stat, params)
        }
    }

    suspend fun addParameters(
        info: AdParams,
        parameters: MutableMap<String, String>
    ) {
        // Only a postroll marks the ad as final, so a preroll gives "0".
        parameters["final"] =
            if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0"
        parameters["event_name"] = stat.name ?: ""
        // Entries are written in order, so a later key replaces an earlier one: stored last values
        // override the getParams results, and the ad fields below override both.
        parameters.putAll(getParams())
        parameters.putAll(parametersStorage.getEventParamsLastValues())
        // Each lookup falls back to "", so every key is present even when the ad info lacks it.
        parameters["ads_rule_id"] =
            info.paramsMap[AdSdkAnalyticsEventParam.RULE_ID.value] ?: ""
        parameters["ad_id"] =
            info.paramsMap[AdSdkAnalyticsEventParam.AD_ID.value] ?: ""
        parameters["ads_url"] =
            info.paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: ""
        parameters["adformat"] =
            info.paramsMap[AdSdkAnalyticsEventParam.AD_FORMAT.value] ?: ""
        parameters["ads_owner_id"] =
            info.paramsMap[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value] ?: ""
        parameters["campaign_id"] =
            info.paramsMap[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value] ?: ""
        parameters["ads_framework"] =
            info.paramsMap[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value] ?: ""
        parameters["ads_request_id"] =
            info.paramsMap[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value] ?: ""
        parameters["ad_dur"] = info.paramsMap[AdSdkAnalyticsEventParam.AD_DUR.value] ?: ""
        parameters["ads_skipt"] =
            info.paramsMap[AdSdkAnalyticsEventParam.ADS_SKIPT.value] ?: ""
        // Any failure while reading the template falls back to an empty value
        parameters["ads_url_template"] = runCatching {
            info.paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value]
        }.getOrNull() ?: ""
    }
}
