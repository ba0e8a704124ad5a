/*
 * Sends the AdMrc100Sec2 ad event as a stat. processEvent ignores every other event type, launches
 * a coroutine on scope, builds a string map through getParams with addParameters as the filler,
 * then hands stat and the map to playerStatSender. Both lateinit fields must be set before a
 * matching event arrives, or reading them throws UninitializedPropertyAccessException.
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
 * Стата по рекламе.
 */
class AdMrc100Sec2Handler : StatHandler() {
    lateinit var playerStatSender: PlayerStatSender

    /**
     * Стата.
     */
    lateinit var stat: PlayerStat

    override fun processEvent(event: SourceEvent) {
        if (event !is PlayerSourceEvents.Ad.AdMrc100Sec2) {
            return
        }

        // The map is built and sent inside the coroutine, so processEvent returns before sending
        // finishes.
        scope.launch {
            val params = getParams { parameters ->
                addParameters(event.info, parameters)
            }
            playerStatSender.send(stat, params)
        }
    }

    suspend fun addParameters(info: AdParams, parameters: MutableMap<String, String>) {
        // A Postroll position gives "1"; any other position gives "0".
        parameters["final"] = when (info.adsPositionType) {
            AdsPositionType.Postroll -> "1"
            else -> "0"
        }

        parameters["event_name"] = stat.name ?: ""
        // putAll overwrites existing keys, so "final" and "event_name" can be replaced by keys
        // from these two maps; the ad fields written below override both.
        parameters.putAll(getParams())
        parameters.putAll(parametersStorage.getEventParamsLastValues())
        val paramsMap = info.paramsMap

        // A missing SDK key becomes an empty string, so each of these keys is always present.
        parameters["ads_rule_id"] = paramsMap[AdSdkAnalyticsEventParam.RULE_ID.value] ?: ""
        parameters["ad_id"] = paramsMap[AdSdkAnalyticsEventParam.AD_ID.value] ?: ""
        parameters["ads_url"] = paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: ""
        parameters["adformat"] = paramsMap[AdSdkAnalyticsEventParam.AD_FORMAT.value] ?: ""
        parameters["ads_owner_id"] = paramsMap[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value] ?: ""
        parameters["campaign_id"] = paramsMap[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value] ?: ""
        parameters["ads_framework"] = paramsMap[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value] ?: ""
        parameters["ads_request_id"] = paramsMap[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value] ?: ""
        parameters["ad_dur"] = paramsMap[AdSdkAnalyticsEventParam.AD_DUR.value] ?: ""
        parameters["ads_skipt"] = paramsMap[AdSdkAnalyticsEventParam.ADS_SKIPT.value] ?: ""
        // A missing key makes !! throw, which runCatching turns into "". This reads the same SDK
        // key as ads_url, so the two values match.
        parameters["ads_url_template"] = kotlin.runCatching { paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value]!! }.getOrElse { "" }
    }
}
