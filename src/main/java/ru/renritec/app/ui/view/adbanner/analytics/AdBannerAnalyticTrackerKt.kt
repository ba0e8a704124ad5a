/*
 * Builds a tracker backed by AdBannerAnalyticsTrackerImpl, which forwards each call to the given
 * AnalyticsManager.
 */
@file:JvmName("AdBannerAnalyticTrackerKt")

package ru.renritec.app.ui.view.adbanner.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager

fun AdBannerAnalyticTracker(newAnalyticsManager: AnalyticsManager): AdBannerAnalyticTracker {
    return AdBannerAnalyticsTrackerImpl(newAnalyticsManager)
}
