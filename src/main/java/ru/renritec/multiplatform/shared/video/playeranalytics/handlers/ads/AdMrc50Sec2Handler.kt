/*
 * Turns an ad event into a stat report: processEvent launches a coroutine on the handler's scope,
 * fills a parameter map through getParams with addParameters, and passes it with stat to
 * playerStatSender. The ad fields come from the event's AdParams map, with generic and stored
 * last-value parameters mixed in.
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

class AdMrc50Sec2Handler : StatHandler() {

    /**
     * Both properties must be assigned before processEvent's coroutine reads them, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var stat: PlayerStat
    lateinit var playerStatSender: PlayerStatSender

    override fun processEvent(event: SourceEvent) {
        scope.launch {
            val params = getParams {
                // Only AdMrc50Sec2 events are expected here; any other SourceEvent makes this cast
                // throw inside the coroutine.
                val info = (event as PlayerSourceEvents.Ad.AdMrc50Sec2).info
                addParameters(info, it)
            }
            playerStatSender.send(stat, params)
        }
    }

    private suspend fun addParameters(
        info: AdParams,
        parameters: MutableMap<String, String>,
    ) {
        // Only a postroll ad is marked final; for example, a midroll gives "0".
        parameters.put("final", if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0")
        parameters.put("event_name", stat.name.orEmpty())
        parameters.putAll(getParams())
        // Put order decides conflicts: these last values overwrite same-named keys written above,
        // and the ad fields below overwrite them in turn.
        parameters.putAll(parametersStorage.getEventParamsLastValues())
        // A key absent from paramsMap is sent as an empty string rather than left out of the map.
        parameters.put("ads_rule_id", info.paramsMap[AdSdkAnalyticsEventParam.RULE_ID.value] ?: "")
        parameters.put("ad_id", info.paramsMap[AdSdkAnalyticsEventParam.AD_ID.value] ?: "")
        parameters.put("ads_url", info.paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: "")
        parameters.put("adformat", info.paramsMap[AdSdkAnalyticsEventParam.AD_FORMAT.value] ?: "")
        parameters.put("ads_owner_id", info.paramsMap[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value] ?: "")
        parameters.put("campaign_id", info.paramsMap[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value] ?: "")
        parameters.put("ads_framework", info.paramsMap[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value] ?: "")
        parameters.put("ads_request_id", info.paramsMap[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value] ?: "")
        parameters.put("ad_dur", info.paramsMap[AdSdkAnalyticsEventParam.AD_DUR.value] ?: "")
        parameters.put("ads_skipt", info.paramsMap[AdSdkAnalyticsEventParam.ADS_SKIPT.value] ?: "")
        // A failed lookup falls back to an empty value
        parameters.put(
            "ads_url_template",
            runCatching { info.paramsMap[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] }.getOrNull() ?: "",
        )
    }
}
