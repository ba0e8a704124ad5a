package ru.renritec.player.plugin.renritec.backgroundplayback.presentation.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

/**
 * Public, unlike the internal repository. The playback manager reads the current play options
 * from [playOptionsProvider] (the player's events holder) and sends its events to both analytics.
 */
class BackgroundPlaybackTracker(
    val playOptionsProvider: RenritecPlayerEventsHolder,
    val analytics: AnalyticsManager,
    val oldAnalytics: IAnalyticsManager,
)
