/*
 * Derives two screen-name forms: one prefixed with a slash when it is missing ("home" becomes
 * "/home"), and a location that turns "/" into "main_page".
 */
package ru.renritec.analytics.core.model

class AnalyticsPreparedParams(
    private val screenName: String?
) {
    val screenNameWithSlashFirst: String? = if (screenName != null && !screenName.startsWith('/')) {
        "/$screenName"
    } else {
        screenName
    }
    val eventElementLocation: String? = if (screenName == "/") {
        "main_page"
    } else {
        screenName
    }

    companion object
}
