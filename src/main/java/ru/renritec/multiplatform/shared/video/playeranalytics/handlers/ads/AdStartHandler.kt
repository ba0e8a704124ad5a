/*
 * Builds and sends an analytics stat when an ad starts playing. processEvent launches a coroutine
 * in the caller's scope, fills a parameter map through getParams with addParameters as the filler,
 * then hands the stat and that map to playerStatSender. addParameters writes a postroll flag, the
 * stat name, inherited and last stored values, then copies ad SDK values by integer key.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import kotlinx.coroutines.CoroutineScope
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

class AdStartHandler : StatHandler() {
    /**
     * Both lateinit fields must be assigned before processEvent runs, or the coroutine fails with
     * UninitializedPropertyAccessException.
     */
    lateinit var stat: PlayerStat
    lateinit var playerStatSender: PlayerStatSender

    internal fun processEvent(
        scope: CoroutineScope,
        event: SourceEvent,
    ) {
        // Sending happens inside the launched coroutine, so processEvent returns before the stat
        // is sent.
        scope.launch {
            val parameters =
                getParams { params ->
                    addParameters((event as PlayerSourceEvents.Ad.AdStart).info, params)
                }

            playerStatSender.send(stat, parameters)
        }
    }

    @Suppress("LongMethod")
    internal suspend fun addParameters(
        info: AdParams,
        parameters: MutableMap<String, String>,
    ) {
        // Only Postroll yields "1"; every other position, including preroll, yields "0".
        parameters["final"] = if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0"

        parameters["event_name"] = stat.name ?: ""
        // Each += overwrites keys already present, so values from the stored last values win over
        // getParams(), and both can replace final or event_name.
        parameters += getParams()
        parameters += parametersStorage.getEventParamsLastValues()

        // Ad SDK parameters are keyed by the integer value of the event param
        val params: Map<Int, String?> = info.paramsMap
        // A missing or null SDK value becomes an empty string, so every ad key below is always
        // present in the map.
        params[AdSdkAnalyticsEventParam.RULE_ID.value].run {
            parameters["ads_rule_id"] = this ?: ""
        }
        params[AdSdkAnalyticsEventParam.AD_ID.value].run {
            parameters["ad_id"] = this ?: ""
        }
        params[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value].run {
            parameters["ads_url"] = this ?: ""
        }
        params[AdSdkAnalyticsEventParam.AD_FORMAT.value].run {
            parameters["adformat"] = this ?: ""
        }
        params[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value].run {
            parameters["ads_owner_id"] = this ?: ""
        }
        params[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value].run {
            parameters["campaign_id"] = this ?: ""
        }
        params[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value].run {
            parameters["ads_framework"] = this ?: ""
        }
        params[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value].run {
            parameters["ads_request_id"] = this ?: ""
        }
        params[AdSdkAnalyticsEventParam.AD_DUR.value].run {
            parameters["ad_dur"] = this ?: ""
        }
        params[AdSdkAnalyticsEventParam.ADS_SKIPT.value].run {
            parameters["ads_skipt"] = this ?: ""
        }
        // runCatching turns any exception from the lookup into null, which is then stored as an
        // empty string.
        runCatching { params[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] }.getOrNull().run {
            parameters["ads_url_template"] = this ?: ""
        }
    }
}
