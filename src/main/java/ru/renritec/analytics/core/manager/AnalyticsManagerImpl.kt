package ru.renritec.analytics.core.manager

import ru.renritec.analytics.core.platforms.AnalyticsPlatform

/**
 * This function shares the interface's name, so call sites read like a constructor call.
 */
fun AnalyticsManager(
    platforms: List<AnalyticsPlatform>
): AnalyticsManager = AnalyticsManagerImpl(
    platforms = platforms
)
