/*
 * Turns banner click and show reports into AnalyticsEvent objects. The private constructor of the
 * sealed base fixes the shared values: it passes null first, then the action before the group,
 * then "content", "modal_banner", the context and "/search", followed by one named pair per
 * argument. The pair keys differ from the argument names: slug goes under "event_revenue",
 * campaignId under "event_element_link", campaignName under "content_category_id", campaignMarks
 * under "content_subcategory_id", onboardingId under "content_list_id" and elementId under
 * "content_playlist_id". Only the two nested classes can extend the base, and each one fixes its
 * own group and action.
 */
package ru.renritec.app.ui.view.adbanner.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/** Analytics events of the ad banner shown on the search screen. */
sealed class AdBannerAnalyticsEvent private constructor(
    eventGroup: String,
    eventAction: String,
    eventContext: String? = null,
    elementLocation: String,
    slug: List<String>,
    campaignId: String,
    campaignName: String,
    campaignMarks: List<String>,
    onboardingId: String,
    elementId: String,
    contentInListPosition: String,
    contentListPosition: String? = null,
    contentType: String,
    contentId: String,
) : AnalyticsEvent(
    null,
    eventAction,
    eventGroup,
    "content",
    "modal_banner",
    eventContext,
    "/search",
    "event_revenue" to slug,
    "event_element_link" to campaignId,
    "event_element_location" to elementLocation,
    "content_category_id" to campaignName,
    "content_subcategory_id" to campaignMarks,
    "content_list_id" to onboardingId,
    "content_playlist_id" to elementId,
    "content_in_list_position" to contentInListPosition,
    "content_list_position" to contentListPosition,
    "content_id" to contentId,
    "content_type" to contentType,
) {

    /**
     * Click event with group "event" and action "button_click"; the location enum is turned into
     * its string, so POISK_RESULT_ISHUT is sent as "poisk_result_chasto_ishut".
     */
    class OnAdBannerClickEvent(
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
    ) : AdBannerAnalyticsEvent(
        "event",
        "button_click",
        eventContext,
        elementLocation.getEventString(),
        slug,
        campaignId,
        campaignName,
        campaignMarks,
        onboardingId,
        elementId,
        contentInListPosition,
        contentListPosition,
        contentType,
        contentId,
    )

    /**
     * Show event with group "impressions" and action "element_show"; it passes no context or list
     * position, so both reach the base as null.
     */
    class OnAdBannerShowedEvent(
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
    ) : AdBannerAnalyticsEvent(
        eventGroup = "impressions",
        eventAction = "element_show",
        elementLocation = elementLocation.getEventString(),
        slug = slug,
        campaignId = campaignId,
        campaignName = campaignName,
        campaignMarks = campaignMarks,
        onboardingId = onboardingId,
        elementId = elementId,
        contentInListPosition = contentInListPosition,
        contentType = contentType,
        contentId = contentId,
    )
}
