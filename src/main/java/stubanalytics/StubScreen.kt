package stubanalytics

/**
 * The screen whose empty-state stub an analytics event is about (written from its callers: the
 * feed's empty stubs and the subscriptions cell). The event name is the lowercase entry name.
 */
enum class StubScreen(val eventName: String) {
    OWN_VIDEOS("own_videos"),
    HISTORY("history"),
    WATCH_LATER("watch_later"),
    PURCHASES("purchases"),
    SUBSCRIPTIONS("subscriptions")
}
