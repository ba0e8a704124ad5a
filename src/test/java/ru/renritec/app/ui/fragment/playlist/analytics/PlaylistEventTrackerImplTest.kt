/*
 * Connects the real PlaylistEventTrackerImpl to a fresh AnalyticsScreenHolder and to a real
 * AnalyticsManager whose only platform records each tracked event. It then checks both the
 * holder's current screen and the events recorded after a pageview and a subscribe click.
 */
package ru.renritec.app.ui.fragment.playlist.analytics

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

/** The playlist screen's pageview makes the playlist the current screen, and later events on it carry that screen. */
class PlaylistEventTrackerImplTest {

    @Test
    fun pageviewSetsThePlaylistScreenThatLaterEventsCarry() {
        val events = mutableListOf<AnalyticsEvent>()
        // Only trackEvent records. Init and MediaScope events do nothing.
        val platform = object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { events += event }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        }
        val screens = AnalyticsScreenHolder()
        val tracker = PlaylistEventTrackerImpl(screens, AnalyticsManager(listOf(platform)))

        // Must come first: the pageview sets the holder's screen, which the click's event then
        // reads.
        tracker.onScreenShown("42")
        tracker.onChannelSubscribeClick(channelId = "7", playlistId = "42")

        assertEquals("/plst/42", (screens.currentScreen as AnalyticsScreen.Playlist).screenName)
        // Takes the first two recorded events and fails if fewer were tracked.
        val (shown, click) = events
        assertEquals("pageview", shown.eventName)
        assertEquals("/plst/42", shown.screenName)
        assertEquals("subscribe-button_click-podpisatsya", click.eventName)
        assertEquals("/plst/42", click.screenName)
        // The order is part of the check: channel id first, then playlist id.
        assertEquals(listOf("channel_id" to "7", "content_playlist_id" to "42"), click.params.toList())
    }
}
