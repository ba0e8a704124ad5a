package stubanalytics

/**
 * What happened to an empty-state stub (written from its callers): it was shown, or its button
 * was clicked.
 */
enum class StubAction(val eventName: String) {
    SHOW("show"),
    CLICK("click")
}
