/*
 * Reports that a screen has been scrolled to a given milestone.
 */
package ru.renritec.multiplatform.core.analytics.scrolltracker.interfaces

interface AnalyticsScrollTracker {

    fun track(scrolledPercent: ScrolledPercent)
}
