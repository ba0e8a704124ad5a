/*
 * Declares the two banner analytics reports, a click and a show, each taking campaign and content
 * identifiers as strings and string lists.
 */
package ru.renritec.app.ui.view.adbanner.analytics

interface AdBannerAnalyticTracker {
    /**
     * Reports a click; every argument except elementLocation must be given, and an omitted
     * location becomes NA, which is sent as "na".
     */
    fun onAdBannerClick(
        slug: List<String>,
        eventContext: String,
        campaignId: String,
        elementLocation: ElementLocationEnum = ElementLocationEnum.NA,
        campaignName: String,
        campaignMarks: List<String>,
        onboardingId: String,
        elementId: String,
        contentInListPosition: String,
        contentListPosition: String,
        contentType: String,
        contentId: String,
    )

    fun onBannerShowed(
        slug: List<String>,
        elementLocation: ElementLocationEnum = ElementLocationEnum.NA,
        campaignId: String,
        campaignName: String,
        campaignMarks: List<String>,
        onboardingId: String,
        elementId: String,
        contentInListPosition: String = "na",
        contentType: String = "na",
        contentId: String = "na",
    )
}
