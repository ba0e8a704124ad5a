/*
 * Carries a mutable screen id, name and type; when no name is given, the name copies the params'
 * type.
 */
package ru.renritec.app.manager.analytics

class AnalyticsScreen(screen: AnalyticsScreenParams? = null, screenName: String? = null) {
    var screenId: Int? = screen?.screenId
    var screenName: String? = screenName ?: screen?.screenType
    var screenType: String? = screen?.screenType
}
