/*
 * Builds and sends one analytics record each time an ad is received. processEvent launches a
 * coroutine in the inherited scope and calls getParams. The getParams lambda passes its map to
 * addParameters, and the filled map goes with stat to playerStatSender. Both lateinit fields must
 * be assigned before the first event, or reading them inside the coroutine throws. Keys are
 * written in a fixed order, so a later write replaces an earlier value under the same key.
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

/**
 * Овтечает за аналитику показа рекламы
 */
class AdReceiveHandler: StatHandler() {
    lateinit var playerStatSender: PlayerStatSender
    lateinit var stat: PlayerStat

    override fun processEvent(event: SourceEvent) {
        scope.launch {
            val params = getParams {
                // The unchecked cast means any event other than AdReceive throws
                // ClassCastException inside the launched coroutine.
                addParameters((event as PlayerSourceEvents.Ad.AdReceive).info, it)
            }
            playerStatSender.send(stat, params)
        }
    }

    suspend fun addParameters(info: AdParams, parameters: MutableMap<String, String>) {
        // Only Postroll gives "1", and every other position type gives "0".
        parameters["final"] = if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0"
        parameters["event_name"] = stat.name.orEmpty()
        // These two maps are merged after final and event_name, so any matching keys in them
        // replace those two values.
        parameters.putAll(getParams())
        parameters.putAll(parametersStorage.getEventParamsLastValues())
        val paramsMap = info.paramsMap
        // A key missing from the SDK map becomes an empty string, so every ad key below is always
        // present and overrides earlier maps.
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
        // This reads the same SDK key as ads_url above, and a null result falls back to an empty
        // string.
        parameters["ads_url_template"] = runCatching {
            paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value]
        }.getOrNull() ?: ""
    }
}
