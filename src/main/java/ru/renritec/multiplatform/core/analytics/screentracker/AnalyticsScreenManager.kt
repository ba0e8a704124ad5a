/*
 * Holds a private mutable list of AnalyticsScreen objects, starting empty.
 */
package ru.renritec.multiplatform.core.analytics.screentracker

class AnalyticsScreenManager {

    private val analyticsScreens = mutableListOf<AnalyticsScreen>()
}
