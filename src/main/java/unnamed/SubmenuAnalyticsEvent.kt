package unnamed

/**
 * The submenu's analytics events, written from the TV submenu dialog
 * (`analytics.send(SubmenuAnalyticsEvent(SubmenuClosedParams(source)))` when it is dismissed).
 */
data class SubmenuAnalyticsEvent(val params: SubmenuClosedParams)

/** The submenu was closed on the page keyed [source]. */
data class SubmenuClosedParams(val source: String?)
