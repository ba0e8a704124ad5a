/*
 * A factory function named like the interface, so callers write AdvertDisableTracker(manager) and
 * get the default implementation.
 */
@file:JvmName("AdvertDisableTrackerKt")

package ru.renritec.player.plugin.renritec.tv.advertdisable.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager

internal fun AdvertDisableTracker(
    analyticsManager: AnalyticsManager
): AdvertDisableTracker {
    return AdvertDisableTrackerImpl(
        newAnalyticsManager = analyticsManager
    )
}
