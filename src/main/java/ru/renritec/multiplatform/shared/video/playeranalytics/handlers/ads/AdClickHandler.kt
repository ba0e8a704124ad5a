/*
 * Fills the parameter map for an ad click statistic. It sets the postroll flag and event name,
 * merges in the handler's own parameters and the last stored event parameter values, then copies a
 * fixed set of ad SDK fields from the ad's parameter map. Because the steps run in that order,
 * each later step overwrites any key an earlier one set.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdParams
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdsPositionType
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParamsLastValues
import ru.renritec.multiplatform.shared.video.playeranalytics.handlers.StatHandler
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class AdClickHandler : StatHandler() {
    /**
     * Both properties must be assigned before addParameters or processEventSend runs; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var playerStatSender: PlayerStatSender
    internal lateinit var stat: PlayerStat

    internal suspend fun addParameters(
        info: AdParams,
        parameters: MutableMap<String, String>
    ) {
        // Postroll gives "1"; any other position gives "0".
        parameters["final"] = if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0"
        // A null stat name is sent as an empty string.
        parameters["event_name"] = stat.name ?: ""

        parameters.putAll(getParams())

        parameters.putAll(parametersStorage.getEventParamsLastValues())

        // Ad fields are written last, so they override same-named keys from the merged maps. A
        // field absent from paramsMap is still sent, as an empty string.
        info.paramsMap.let {
            parameters["ads_rule_id"] =
                it[AdSdkAnalyticsEventParam.RULE_ID.value] ?: ""
            parameters["ad_id"] =
                it[AdSdkAnalyticsEventParam.AD_ID.value] ?: ""
            parameters["ads_url"] =
                it[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: ""
            parameters["adformat"] =
                it[AdSdkAnalyticsEventParam.AD_FORMAT.value] ?: ""
            parameters["ads_owner_id"] =
                it[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value] ?: ""
            parameters["campaign_id"] =
                it[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value] ?: ""
            parameters["ads_framework"] =
                it[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value] ?: ""
            parameters["ads_request_id"] =
                it[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value] ?: ""
            parameters["ad_dur"] =
                it[AdSdkAnalyticsEventParam.AD_DUR.value] ?: ""
            parameters["ads_skipt"] =
                it[AdSdkAnalyticsEventParam.ADS_SKIPT.value] ?: ""
            // An empty value is sent if the template can't be read
            parameters["ads_url_template"] = runCatching {
                it[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value]
            }.getOrNull() ?: ""
        }
    }
}
