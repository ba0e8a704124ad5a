/*
 * Turns player callbacks into PlayerEvent objects and sends them through AnalyticsManager, with
 * AnalyticsScreenHolder as shared state for the screen name. onScreenShown stores the current
 * screen before tracking. The continue-screen methods read that stored name back, so they report
 * whichever screen was set last, such as the Live screen after onScreenShown(id, true).
 */
package ru.renritec.app.ui.fragment.player.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

class PlayerEventTrackerImpl(
    private val screenHolder: AnalyticsScreenHolder,
    private val analyticsManager: AnalyticsManager,
) : PlayerEventTracker {

    override fun onScreenShown(videoId: String, isLive: Boolean) {
        // The same id maps to a different AnalyticsScreen type for a live stream than for an
        // ordinary video, so isLive decides which screen name is stored and reported.
        val screen: AnalyticsScreen =
            if (isLive) AnalyticsScreen.Player.Live(videoId) else AnalyticsScreen.Player.Video(videoId)
        screenHolder.setScreen(screen)
        // The screen's screenName may be null, and orEmpty turns it into an empty string because
        // ScreenShown requires a non-null name.
        analyticsManager.trackEvent(
            PlayerEvent.ScreenShown(
                contentId = videoId,
                screenName = screen.screenName.orEmpty(),
            )
        )
    }

    override fun onContinueScreenShown(channelId: String?, videoId: String?, contentType: String?) {
        analyticsManager.trackEvent(
            PlayerEvent.ContinueScreenShown(
                channelId = channelId,
                contentId = videoId,
                contentType = contentType,
                screenName = screenHolder.getCurrentScreenName(),
            )
        )
    }

    override fun onContinueScreenContinueWatchingClick(channelId: String?, videoId: String?, contentType: String?) {
        analyticsManager.trackEvent(
            PlayerEvent.ContinueScreenButtonClick(
                eventContext = "prodolzhit_prosmotr",
                channelId = channelId,
                contentId = videoId,
                contentType = contentType,
                screenName = screenHolder.getCurrentScreenName(),
            )
        )
    }

    /**
     * Builds the same event as the continue-watching click; only the eventContext string differs,
     * and that value alone separates the two buttons in analytics.
     */
    override fun onContinueScreenRestartWatchingClick(channelId: String?, videoId: String?, contentType: String?) {
        analyticsManager.trackEvent(
            PlayerEvent.ContinueScreenButtonClick(
                eventContext = "nachat_snachala",
                channelId = channelId,
                contentId = videoId,
                contentType = contentType,
                screenName = screenHolder.getCurrentScreenName(),
            )
        )
    }
}
