/*
 * Sets the player screen in the shared screen holder and then tracks a page view for it. The live
 * flag only picks which screen type is built, and the video id goes into both the screen and the
 * event.
 */
package ru.renritec.app.manager.analytics.player

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

class PlayerEventTrackerImpl(
    private val screenHolder: AnalyticsScreenHolder,
    private val analyticsManager: AnalyticsManager,
) : PlayerEventTracker {

    override fun onScreenShown(
        videoId: String,
        isLive: Boolean
    ) {
        val screen = when {
            isLive -> AnalyticsScreen.Player.Live(videoId = videoId)
            else -> AnalyticsScreen.Player.Video(videoId = videoId)
        }
        screenHolder.setScreen(screen)
        analyticsManager.trackEvent(
            PlayerEvent.ScreenShown(
                contentId = videoId,
                screenName = screen.screenName.orEmpty()
            )
        )
    }
}
