/*
 * Sends a click event carrying the ad id to the ad tracker, reports the video, author and content
 * type to purchase analytics, then starts the purchase flow with the advertisement source.
 */
package unnamed

import android.net.Uri
import ru.renritec.player.playoptionsprovider.PlayOptions

// Reports the disable-ads button click and opens the purchase flow for it.
internal fun AdClickTracker(
    param: AdClickHost,
    playOptions: PlayOptions.Video,
    adEvent: AdEventPayload,
    adDisableInfo: AdDisableInfo
) {
    // A missing or null ad id param becomes an empty string.
    val impressionEvent = ButtonShownEvent(
        videoId = playOptions.videoId,
        contentType = playOptions.toContentType().paramValue,
        buttonId = "button_click",
        adId =  adEvent.params[AdParamKey.AD_ID] as String? ?: "",
        1.toByte()
    )
    (param.adAnalytics as AdAnalyticsImpl).tracker.send(impressionEvent)
    val authorId = playOptions.author.id.toString()
    val videoId = playOptions.videoId
    val contentType = playOptions.toContentType().paramValue
    (param.purchaseAnalytics as PurchaseAnalyticsImpl).reporter
        .report(AdDisableClickEvent(videoId, authorId, contentType))
    // The product code is the productCode query parameter of the disable URL, or null when the URL
    // is null or lacks it.
    param.purchaseFlow
        .startPlayback(
            productCode = adDisableInfo.disableUrl?.let { Uri.parse(it) }?.getQueryParameter("productCode"),
            videoId = playOptions.videoId,
            purchaseSource = PurchaseSource.ADVERTISEMENT,
            false
        )
}
