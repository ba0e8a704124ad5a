/*
 * Fills a string map with analytics fields for an ad that reached the Ad75 stage;
 * Ad75HandlerProcessEventParams hands it to getParams, then Ad75HandlerProcessEvent sends the
 * result with stat. Both lateinit properties must be assigned before either step runs, or Kotlin
 * throws UninitializedPropertyAccessException. Writes happen in a fixed order, so a later key
 * replaces an earlier one of the same name.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdParams
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdsPositionType
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParamsLastValues
import ru.renritec.multiplatform.shared.video.playeranalytics.handlers.StatHandler
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class Ad75Handler : StatHandler() {
    lateinit var playerStatSender: PlayerStatSender

    lateinit var stat: PlayerStat

    /**
     * Writes into the caller's map instead of returning one; an ad key missing from info is stored
     * as an empty string, so each ad key is always present.
     */
    suspend fun addParameters(info: AdParams, parameters: MutableMap<String, String>) {
        // Postroll gives "1"; any other position gives "0".
        parameters["final"] = if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0"
        parameters["event_name"] = stat.name ?: ""
        parameters.putAll(getParams())
        // These merges come after final and event_name, so they can replace them, while the ad
        // keys below override both merges.
        parameters.putAll(parametersStorage.getEventParamsLastValues())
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
        // A failure while reading the template falls back to an empty value
        parameters["ads_url_template"] =
            runCatching { info.paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] }.getOrNull() ?: ""
    }
}
