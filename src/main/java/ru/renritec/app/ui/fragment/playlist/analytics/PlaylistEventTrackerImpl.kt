/*
 * Turns playlist screen callbacks into PlaylistEvent objects and passes each one to the analytics
 * manager. The screen holder is shared state: showing the screen records a Playlist screen in it,
 * and every other event reads its screen name back from the holder at the moment it is tracked.
 */
package ru.renritec.app.ui.fragment.playlist.analytics

import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.analytics.core.manager.AnalyticsManager

class PlaylistEventTrackerImpl(
    private val screenHolder: AnalyticsScreenHolder,
    private val analyticsManager: AnalyticsManager
) : PlaylistEventTracker {

    /**
     * Read on each access rather than cached, so an event takes whichever screen is current when
     * the event is built.
     */
    private val screenName: String
        get() = screenHolder.getCurrentScreenName()

    override fun onScreenShown(playlistId: String) {
        val screen = AnalyticsScreen.Playlist(playlistId = playlistId)
        // Set before tracking so that later subscribe events report this playlist screen's name;
        // the pageview itself uses screen.screenName directly instead of reading the holder.
        screenHolder.setScreen(screen)

        val event = PlaylistEvent.ScreenShown(
            playlistId = playlistId,
            screenName = screen.screenName
        )

        analyticsManager.trackEvent(event)
    }

    override fun onSuccessChannelSubscribe(channelId: String, playlistId: String) {
        val event = PlaylistEvent.SuccessChannelSubscribe(
            channelId = channelId,
            playlistId = playlistId,
            screenName = screenName
        )

        analyticsManager.trackEvent(event)
    }

    override fun onSuccessChannelUnsubscribe(channelId: String, playlistId: String) {
        val event = PlaylistEvent.SuccessChannelUnsubscribe(
            channelId = channelId,
            playlistId = playlistId,
            screenName = screenName
        )

        analyticsManager.trackEvent(event)
    }

    override fun onChannelSubscribeClick(channelId: String, playlistId: String) {
        val event = PlaylistEvent.ChannelSubscribeClick(
            channelId = channelId,
            playlistId = playlistId,
            screenName = screenName
        )

        analyticsManager.trackEvent(event)
    }

    override fun onChannelUnsubscribeClick(channelId: String, playlistId: String) {
        val event = PlaylistEvent.ChannelUnsubscribeClick(
            channelId = channelId,
            playlistId = playlistId,
            screenName = screenName
        )

        analyticsManager.trackEvent(event)
    }
}
