package ru.renritec.app.manager.analytics.search

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Sent when the search screen's microphone opens the speech recognition screen; channelId is the
 * channel searched in, when the search is a channel's.
 */
class SpeechToSearchEnterAnalyticEvent(channelId: String?) : AnalyticsEvent(
    eventAction = "element_click",
    eventGroup = "event",
    eventCategory = "search",
    eventLabel = "voice_search",
    eventContext = "poisk",
    screenName = "/search",
    params = *arrayOf<Pair<String, Any?>>("channel_id" to channelId),
)
