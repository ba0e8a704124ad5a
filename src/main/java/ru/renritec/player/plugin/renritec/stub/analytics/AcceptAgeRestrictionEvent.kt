/*
 * Defines an analytics event for the player button click that accepts the age restriction, tagged
 * with the content id.
 */
package ru.renritec.player.plugin.renritec.stub.analytics

import ru.renritec.analytics.core.event.AnalyticsEvent

class AcceptAgeRestrictionEvent(
    contentId: String,
    isShorts: Boolean,
): AnalyticsEvent(
    eventAction = "button_click",
    eventGroup = "event",
    eventContext = "content",
    eventCategory = "player",
    eventLabel = "mne_uzhe_est_18_let",
    screenName = buildString {
        /**
         * For example, contentId "42" with isShorts false gives the screenName "/video/42".
         */
        if (isShorts) append("/shorts/")
        else append("/video/")
        append(contentId)
    },
    params = *arrayOf("content_id" to contentId),
)
