/*
 * Turns ad-disable button callbacks into AdDisableAnalyticsEventNew events and sends them through
 * the injected AnalyticsManager. Both methods fill the same fields: the video id and content type
 * come from the play options, and the category id comes from the ad event's params.
 */
package ru.renritec.player.plugin.renritec.tv.advertdisable.analytics

import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEvent
import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEventParam
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType

internal class AdvertDisableTrackerImpl(
    private val newAnalyticsManager: AnalyticsManager,
) : AdvertDisableTracker {

    override fun onAdvertDisableButtonShowed(
        options: PlayOptions.Video,
        adEvent: AdSdkAnalyticsEvent
    ) {
        // The ad event's AD_ID param is sent as content_category_id. If the param is missing, the
        // cast gives null and orEmpty sends an empty string. A value that is not a String makes
        // the cast throw.
        val contentCategoryId = adEvent.params[AdSdkAnalyticsEventParam.AD_ID.value] as String?
        newAnalyticsManager.trackEvent(
            AdDisableAnalyticsEventNew.AdDisableButtonShowed(
                contentId = options.videoId,
                contentType = options.getContentType().paramValue,
                contentCategoryId = contentCategoryId.orEmpty(),
            )
        )
    }

    override fun onAdvertDisableButtonClicked(
        options: PlayOptions.Video,
        adEvent: AdSdkAnalyticsEvent
    ) {
        // The mapping is the same as for the shown event; only the event class differs, so the
        // action is "button_click".
        val contentCategoryId = adEvent.params[AdSdkAnalyticsEventParam.AD_ID.value] as String?
        newAnalyticsManager.trackEvent(
            AdDisableAnalyticsEventNew.AdDisableButtonClicked(
                contentId = options.videoId,
                contentType = options.getContentType().paramValue,
                contentCategoryId = contentCategoryId.orEmpty()
            )
        )
    }
}
