/*
 * Exposes one read-only current screen, which is never null.
 */
package ru.renritec.multiplatform.shared.analytics.screentracker

interface ScreenTracker {

    val currentScreen: AnalyticsScreen

}
