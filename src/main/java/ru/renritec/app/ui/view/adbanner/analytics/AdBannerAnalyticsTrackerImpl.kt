/*
 * Implements the tracker by wrapping each call's arguments in the matching AdBannerAnalyticsEvent
 * subclass and handing it straight to the AnalyticsManager. No state is kept besides the manager
 * reference, and default argument values come from the interface, because overrides cannot declare
 * their own.
 */
package ru.renritec.app.ui.view.adbanner.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager

internal class AdBannerAnalyticsTrackerImpl(
    private val newAnalyticsManager: AnalyticsManager,
) : AdBannerAnalyticTracker {

    /**
     * Passes all twelve arguments positionally in the click event's own parameter order, so
     * eventContext stays second and elementLocation fourth; reordering either list without the
     * other would shift values into the wrong event keys.
     */
    override fun onAdBannerClick(
        slug: List<String>,
        eventContext: String,
        campaignId: String,
        elementLocation: ElementLocationEnum,
        campaignName: String,
        campaignMarks: List<String>,
        onboardingId: String,
        elementId: String,
        contentInListPosition: String,
        contentListPosition: String,
        contentType: String,
        contentId: String,
    ) {
        newAnalyticsManager.trackEvent(
            AdBannerAnalyticsEvent.OnAdBannerClickEvent(
                slug,
                eventContext,
                campaignId,
                elementLocation,
                campaignName,
                campaignMarks,
                onboardingId,
                elementId,
                contentInListPosition,
                contentListPosition,
                contentType,
                contentId,
            )
        )
    }

    /**
     * Unlike the click, carries no eventContext or contentListPosition; values the caller leaves
     * out arrive here as the interface defaults, such as "na" for the content fields.
     */
    override fun onBannerShowed(
        slug: List<String>,
        elementLocation: ElementLocationEnum,
        campaignId: String,
        campaignName: String,
        campaignMarks: List<String>,
        onboardingId: String,
        elementId: String,
        contentInListPosition: String,
        contentType: String,
        contentId: String,
    ) {
        newAnalyticsManager.trackEvent(
            AdBannerAnalyticsEvent.OnAdBannerShowedEvent(
                slug,
                elementLocation,
                campaignId,
                campaignName,
                campaignMarks,
                onboardingId,
                elementId,
                contentInListPosition,
                contentType,
                contentId,
            )
        )
    }
}
