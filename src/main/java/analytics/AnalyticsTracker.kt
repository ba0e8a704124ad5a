// Written from its callers (the description's settings button, DescriptionFeatureActionButtonSettings, and its favourite
// button, DescriptionFeatureActionButtonFavourite): what their taps report through.
package analytics

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import ru.renritec.analytics.core.ContentType
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.moresubmenu.analytics.PlayerMoreSubmenuAnalyticsEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.analytics.core.manager.AnalyticsManager as PlayerAnalyticsManager

class AnalyticsTracker(
    val playerEventsHolder: PlayerEvents,
    val eventSender: EventSender,
    private val playerAnalyticsManager: PlayerAnalyticsManager,
) {
    /** The start's events holder: the play options, and whether the current video has started (its VideoStart event). */
    class PlayerEvents(holder: RenritecPlayerEventsHolder) {
        val playOptions: StateFlow<PlayOptions?> = holder.playOptions
        val isPlaybackStarted: StateFlow<Boolean> =
            merge(holder.playOptions.map { false }, holder.events.filterIsInstance<RenritecPlayerEvent.VideoStart>().map { true })
                .stateIn(MainScope(), SharingStarted.Eagerly, false)
    }

    /** Sends the settings tap through the app's analytics. */
    class EventSender(private val analyticsManager: AnalyticsManager) {
        fun send(event: AnalyticsEvent) = analyticsManager.sendEvent(
            AEvent("player_settings", parameters = mapOf("video_id" to event.videoId, "content_type" to event.contentType.paramValue)),
        )
    }

    /** A tap on the watch-later (favourite) button of [videoId], as the player's watch-later click event. */
    fun trackFavouriteClick(videoId: String, isFavourite: Boolean) {
        playerAnalyticsManager.trackEvent(PlayerMoreSubmenuAnalyticsEvent.OnWatchLaterClicked(videoId, "", null, ContentType.VIDEO))
    }
}
