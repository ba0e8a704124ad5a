/*
 * Handles an ad event of type PlayerSourceEvents.Ad.Ad50, merging its ad info with the inherited
 * handler parameters and the last stored event values into one string map that PlayerStatSender
 * sends for the configured stat. Building and sending happen in a coroutine launched on the
 * inherited scope, so processEvent does not wait for the send.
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

internal class Ad50Handler(
    val playerStatSender: PlayerStatSender,
    val stat: PlayerStat,
) : StatHandler() {
    /**
     * The event must be an Ad50; any other type makes the cast throw inside the coroutine rather
     * than in the caller.
     */
    override fun processEvent(event: SourceEvent) {
        scope.launch {
            val params = getParams { addParameters((event as PlayerSourceEvents.Ad.Ad50).info, it) }
            playerStatSender.send(stat, params)
        }
    }

    /**
     * Order matters because each write replaces an earlier value for the same key: final and
     * event_name can be overridden by the inherited parameters or stored last values, and the ad
     * keys below override all of them.
     */
    suspend fun addParameters(info: AdParams, parameters: MutableMap<String, String>) {
        // A Postroll position gives 1; every other position gives 0.
        parameters["final"] = if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0"
        parameters["event_name"] = stat.name ?: ""

        // todo: придумать как не копировать код
        parameters.putAll(getParams())

        parameters.putAll(parametersStorage.getEventParamsLastValues())

        // Missing entries in the ad SDK map become empty strings, so every listed ad key is always
        // sent.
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
        // A thrown exception during this lookup is caught and treated like a missing entry, giving
        // an empty string.
        parameters["ads_url_template"] = runCatching {
            info.paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value]
        }.getOrNull() ?: ""
    }
}
