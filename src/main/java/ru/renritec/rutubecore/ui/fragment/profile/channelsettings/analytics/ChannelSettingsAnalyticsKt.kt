/*
 * Factory function named like the interface, so callers get a ChannelSettingsAnalytics without
 * naming ChannelSettingsAnalyticsImpl.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.analytics

import ru.renritec.analytics.old.core.manager.IAnalyticsManager

fun ChannelSettingsAnalytics(
    analyticsManager: IAnalyticsManager,
): ChannelSettingsAnalytics {
    return ChannelSettingsAnalyticsImpl(
        analyticsManager = analyticsManager,
    )
}
