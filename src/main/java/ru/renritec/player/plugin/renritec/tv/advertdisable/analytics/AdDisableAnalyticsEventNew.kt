package ru.renritec.player.plugin.renritec.tv.advertdisable.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * All events share category "event", label "advertising" and business entity "otkluchit_reklamu".
 * The screen path comes from the content id, e.g. "abc" gives "/video/abc". Subclasses choose only
 * the action.
 */
sealed class AdDisableAnalyticsEventNew(
    contentId: String,
    contentType: String,
    eventAction: String,
    contentCategoryId: String
) : AnalyticsEvent(
    category = "event",
    label = "advertising",
    action = eventAction,
    screenPath = "/video/$contentId",
    businessEntity = "otkluchit_reklamu",
    value = null,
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
