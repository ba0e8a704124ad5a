/*
 * Sends an analytics stat for each AdMrc100Sec1 ad event and ignores every other event. The send
 * runs on a coroutine in the handler's scope. The map passed to getParams is filled with a
 * postroll flag, the stat name, the base parameters, the stored last event values, and ad fields
 * copied from the event's params map. playerStatSender and stat are lateinit, so both must be
 * assigned before the first matching event arrives.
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

internal class AdMrc100Sec1Handler : StatHandler() {
  lateinit var playerStatSender: PlayerStatSender
  lateinit var stat: PlayerStat

  override fun processEvent(event: SourceEvent) {
    if (event !is PlayerSourceEvents.Ad.AdMrc100Sec1) return
    // The send is asynchronous, so processEvent returns before the stat goes out.
    scope.launch {
      playerStatSender.send(stat, getParams { it.addParameters(event.info) })
    }
  }

  private suspend fun MutableMap<String, String>.addParameters(info: AdParams) {
    // For example, a Postroll ad gives "1" and any other position type gives "0".
    put("final", if (info.adsPositionType == AdsPositionType.Postroll) "1" else "0")
    // A null stat name is sent as an empty string, so the key is always present.
    put("event_name", stat.name.orEmpty())
    // Later puts overwrite earlier keys, so stored last values and then the ad fields take
    // precedence over these entries.
    putAll(getParams())
    parametersStorage.run {
      putAll(getEventParamsLastValues())
    }
    // Any key missing from the ad's params map is sent as an empty string rather than left out.
    with(info.paramsMap) {
      put("ads_rule_id", this[AdSdkAnalyticsEventParam.RULE_ID.value] ?: "")
      put("ad_id", this[AdSdkAnalyticsEventParam.AD_ID.value] ?: "")
      put(
        "ads_url", this[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value] ?: ""
      )
      put("adformat", this[AdSdkAnalyticsEventParam.AD_FORMAT.value] ?: "")
      put("ads_owner_id", this[AdSdkAnalyticsEventParam.ADS_OWNER_ID.value] ?: "")
      put("campaign_id", this[AdSdkAnalyticsEventParam.CAMPAIGN_ID.value] ?: "")
      put(
        "ads_framework", this[AdSdkAnalyticsEventParam.ADS_FRAMEWORK.value] ?: ""
      )
      put("ads_request_id", this[AdSdkAnalyticsEventParam.ADS_REQUEST_ID.value] ?: "")
      put("ad_dur", this[AdSdkAnalyticsEventParam.AD_DUR.value] ?: "")
      put("ads_skipt", this[AdSdkAnalyticsEventParam.ADS_SKIPT.value] ?: "")
      // The lookup always ends in a failure, so the template falls back to an empty value
      put("ads_url_template", runCatching<String?> {
        this[AdSdkAnalyticsEventParam.ADS_URL_TEMPLATE_ID.value]
        throw NullPointerException()
      }.getOrNull() ?: "")
    }
  }
}
