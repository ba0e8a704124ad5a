package ru.renritec.rutubecore.analytics.stub

import stubanalytics.StubAction
import stubanalytics.StubScreen

/**
 * Events of the empty-state stubs (a search with no results shown, ...): which stub and what the
 * user did with it. Written from its callers and its implementation StubAnalyticImpl.
 */
interface StubAnalytic {

    fun onStubEvent(type: Type, action: Actions)

    /** A screen's empty-state stub was shown or its button clicked (the feed's stubs). */
    fun track(screen: StubScreen, action: StubAction)

    enum class Type(val eventName: String) {
        not_found("not_found")
    }

    enum class Actions(val eventName: String) {
        show("show")
    }
}
