/*
 * Declares analytics hooks for when the ad-disable button is shown and clicked. Each hook takes
 * the video's play options and the current ad SDK event.
 */
package ru.renritec.player.plugin.renritec.tv.advertdisable.analytics

import ru.renritec.adsdk.addon.analytics.api.model.AdSdkAnalyticsEvent
import ru.renritec.player.playoptionsprovider.PlayOptions

internal interface AdvertDisableTracker {
    fun onAdvertDisableButtonShowed(
        options: PlayOptions.Video,
        adEvent: AdSdkAnalyticsEvent
    )

    fun onAdvertDisableButtonClicked(
        options: PlayOptions.Video,
        adEvent: AdSdkAnalyticsEvent
    )
}
