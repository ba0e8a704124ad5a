/*
 * Defines the click analytics event for a recommended video. The sealed base fixes the action,
 * group, category and context, and each subclass supplies the label, location and position. The
 * screen path comes from the clicked item's content type: LIVE gives /live/video/ plus the current
 * video id, and any other type, null included, gives /video/.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics

import ru.renritec.analytics.core.ContentType
import ru.renritec.analytics.core.event.AnalyticsEvent

internal sealed class RecommendationNewAnalyticsEvent(
    private val inListPosition: Int,
    private val contentId: String?,
    private val currentVideoId: String,
    private val contentType: ContentType?,
    private val label: String,
    private val eventLocation: String?,
) : AnalyticsEvent(
    eventAction = "element_click",
    eventGroup = "event",
    eventCategory = "content",
    eventLabel = label,
    eventContext = "polka",
    screenName = "${if (contentType == ContentType.LIVE) "/live/video/" else "/video/"}$currentVideoId",
    params = arrayOf(
        "content_in_list_position" to inListPosition,
        "content_type" to contentType?.paramValue,
        "content_id" to contentId,
        "event_element_location" to eventLocation,
    ),
) {

    /**
     * Shifts the incoming position by one, so position 0 is reported as 1, and fixes the label and
     * element location for every recommendation click.
     */
    class ClickRecommendationsVideoEvent(
        currentVideoId: String,
        inListPosition: Int,
        contentId: String,
        contentType: ContentType?,
    ) : RecommendationNewAnalyticsEvent(
        inListPosition = inListPosition + 1,
        contentId = contentId,
        currentVideoId = currentVideoId,
        contentType = contentType,
        label = "video",
        eventLocation = "pause_recomendation",
    )
}
