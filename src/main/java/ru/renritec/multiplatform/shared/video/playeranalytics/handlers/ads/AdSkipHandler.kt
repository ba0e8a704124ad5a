/*
 * Fills a string map with the parameters of an ad skip stat: a final flag, the stat's name, the
 * handler's own parameters, the last stored event values, then fields read from the ad's own
 * parameter map. Each later write replaces an earlier value under the same key, so the ad fields
 * win over anything merged before them. Both lateinit fields must be set before addParameters
 * runs.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdParams
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdsPositionType
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParamsLastValues
import ru.renritec.multiplatform.shared.video.playeranalytics.handlers.StatHandler
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

class AdSkipHandler : StatHandler() {

    /**
     * Read by ProcessEventAction to send the stat; addParameters reads only stat.
     */
    lateinit var playerStatSender: PlayerStatSender
    lateinit var stat: PlayerStat

    internal suspend fun addParameters(info: AdParams, parameters: MutableMap<String, String>) {
        // A Postroll position gives "1"; any other position gives "0".
        parameters["final"] = if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0"
        // A null stat name is sent as an empty string, so the key is always present.
        parameters["event_name"] = stat.name ?: ""
        parameters.putAll(getParams())
        parameters.putAll(parametersStorage.getEventParamsLastValues())
        // Each lookup falls back to an empty string, so every ad key is written even when the ad
        // map lacks it.
        info.paramsMap.let {
            parameters["ads_rule_id"] = it[AdSdkAnalyticsEventParam.RULE_ID.value] ?: ""
            parameters["ad_id"] = it[AdSdkAnalyticsEventParam.AD_ID.value] ?: ""
            parameters["ads_url"] = it[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: ""
            parameters["adformat"] = it[AdSdkAnalyticsEventParam.AD_FORMAT.value] ?: ""
            parameters["ads_owner_id"] = it[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value] ?: ""
            parameters["campaign_id"] = it[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value] ?: ""
            parameters["ads_framework"] = it[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value] ?: ""
            parameters["ads_request_id"] = it[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value] ?: ""
            parameters["ad_dur"] = it[AdSdkAnalyticsEventParam.AD_DUR.value] ?: ""
            parameters["ads_skipt"] = it[AdSdkAnalyticsEventParam.ADS_SKIPT.value] ?: ""
            parameters["ads_url_template"] = runCatching { it[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: "" }.getOrDefault("")
        }
    }
}
