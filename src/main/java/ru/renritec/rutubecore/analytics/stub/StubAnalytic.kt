package ru.renritec.rutubecore.analytics.stub

/**
 * Events of the empty-state stubs (a search with no results shown, ...): which stub and what the
 * user did with it. Written from its callers and its implementation StubAnalyticImpl.
 */
interface StubAnalytic {

    fun onStubEvent(type: Type, action: Actions)

    enum class Type(val eventName: String) {
        not_found("not_found")
    }

    enum class Actions(val eventName: String) {
        show("show")
    }
}
