package ru.renritec.multiplatform.shared.analytics.scrolltracker.events

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * A screen scrolled to a threshold, as the report and terms screens send it: a content "scroll" event whose label is the
 * threshold ("25_percent" ... "100_percent").
 */
sealed class ScrollEvent(label: String, screenName: String) : AnalyticsEvent(
    eventAction = "scroll",
    eventGroup = "event",
    eventCategory = "content",
    eventLabel = label,
    eventContext = null,
    screenName = screenName,
)

class ScrollEvent25(screenName: String) : ScrollEvent("25_percent", screenName)

class ScrollEvent50(screenName: String) : ScrollEvent("50_percent", screenName)

class ScrollEvent75(screenName: String) : ScrollEvent("75_percent", screenName)

class ScrollEvent100(screenName: String) : ScrollEvent("100_percent", screenName)
