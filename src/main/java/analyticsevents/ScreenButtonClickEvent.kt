package analyticsevents

import ru.renritec.analytics.core.event.AnalyticsEvent

/**
 * Written from the rutubecore FeedPresenter's call: the click on the action button of a screen's
 * empty stub (the watch history's "to the main page"), told by the screen it was shown on.
 */
class ScreenButtonClickEvent(screenName: String?) : AnalyticsEvent(
    eventGroup = "event",
    eventCategory = "button",
    eventAction = "click",
    eventLabel = "stub_button",
    eventContext = null,
    screenName = screenName
)
