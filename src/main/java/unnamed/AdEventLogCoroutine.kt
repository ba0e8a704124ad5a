/*
 * Builds one log line for an ad event and passes it to the crashlytics log of AdLogHolder. The ad
 * and campaign ids come from the parsed ad, or else from the partly filled ad inside the fetch
 * error. Message and URL are shortened before formatting.
 */
package unnamed

import ru.renritec.adsdk.common.vast.api.model.VastFetchException

class AdEventLogCoroutine(
    private val event: VastEvent
) {
    fun run() {
        val type = event.type
        val fetchError: VastFetchException? = event.fetchError
        val vastAd = event.vastAd
        // Each listed numeric code maps to one event name, and any other code, such as 32, logs as
        // adUnknown.
        val eventStr = when (type) {
            16 -> "adStart"
            262144 -> "adClick"
            524288 -> "adCompleted"
            1048576 -> "adSkipped"
            2097152 -> "adInterrupted"
            4194304 -> "adFailed"
            8388608 -> "adStuck"
            else -> "adUnknown"
        }
        val vastAdId = vastAd?.adId ?: fetchError?.semiFilledVast?.adId
        val vastCampaignId = vastAd?.campaignId ?: fetchError?.semiFilledVast?.campaignId
        val msgStr = event.message?.shorten(180)
        val adBreakUrl = event.adBreakUrl?.let { it.shorten(100) + "..." }
        val formatStr =
            "event=$eventStr, msg=$msgStr,adBreakParams: [id=${event.adBreakId}, name=${event.adBreakName}, url=$adBreakUrl, vastAdId=$vastAdId, vastCampaignId=$vastCampaignId, vastOwnerId=${event.vastOwnerId}]"
        AdLogHolder.crashlytics.log(formatStr)
    }
}
