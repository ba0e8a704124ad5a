package ru.renritec.multiplatform.shared.analytics.pageviewtracker

/**
 * Reports a page view of the screen currently tracked; written from its implementation
 * [PageViewTrackerImpl], which sends one page-view event per change of the current screen.
 */
interface PageViewTracker {

    fun onPageView()
}
