package ru.renritec.player.plugin.renritec.stub.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

class AcceptAgeRestrictionEvent(
    contentId: String,
    isShorts: Boolean,
): AnalyticsEvent(
    category = "button_click",
    action = "event",
    label = "content",
    pageName = "player",
    pageType = "mne_uzhe_est_18_let",
    pageUrl = buildString {
        /**
         * Example: contentId "abc" gives "/shorts/abc" for shorts and "/video/abc" otherwise.
         */
        if (isShorts) append("/shorts/")
        else append("/video/")
        append(contentId)
    },
    params = *arrayOf("content_id" to contentId),
)
