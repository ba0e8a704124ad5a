package ru.renritec.player.plugin.renritec.tv.advertdisable.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * All events share group "event", category "advertising" and label "otkluchit_reklamu".
 * The screen path comes from the content id, e.g. "abc" gives "/video/abc". Subclasses choose only
 * the action.
 */
sealed class AdDisableAnalyticsEventNew(
    contentId: String,
    contentType: String,
    eventAction: String,
    contentCategoryId: String
) : AnalyticsEvent(
    eventGroup = "event",
    eventCategory = "advertising",
    eventAction = eventAction,
    screenName = "/video/$contentId",
    eventLabel = "otkluchit_reklamu",
    eventContext = null,
    params = *arrayOf(
        "content_type" to contentType,
        "content_id" to contentId,
        "content_category_id" to contentCategoryId
    )
) {
    class AdDisableButtonShowed(
        contentId: String,
        contentType: String,
        contentCategoryId: String
    ) : AdDisableAnalyticsEventNew(
        contentId = contentId,
        contentType = contentType,
        eventAction = "button_show",
        contentCategoryId = contentCategoryId
    )

    class AdDisableButtonClicked(
        contentId: String,
        contentType: String,
        contentCategoryId: String
    ) : AdDisableAnalyticsEventNew(
        contentId = contentId,
        contentType = contentType,
        eventAction = "button_click",
        contentCategoryId = contentCategoryId
    )
}
