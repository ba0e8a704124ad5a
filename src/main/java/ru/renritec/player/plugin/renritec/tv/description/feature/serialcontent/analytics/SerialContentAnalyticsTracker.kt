/*
 * Builds season and episode click events and sends them to the analytics manager. Each method
 * reads the player's current play options and returns without tracking unless they are video
 * options. It takes the content type from those options and the playlist id from the playlist
 * store's current selection.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

class SerialContentAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
    private val playlistStore: PlaylistStore,
    private val eventsHolder: RenritecPlayerEventsHolder,
) {

    /**
     * seasonNumber is sent as the position param, so season events report the season number in
     * content_in_list_position.
     */
    internal fun trackOnSeasonClicked(seasonNumber: Int) {
        val playOptions = getPlayOptionsOrNull() ?: return
        val contentType = playOptions.getContentType()
        analyticsManager.trackEvent(
            SerialContentAnalyticsEvent.OnSeasonClicked(
                videoId = playOptions.videoId,
                playlistId = playlistStore.state.value.selection.playlistId?.id,
                contentType = contentType,
                position = seasonNumber,
            )
        )
    }

    /**
     * Here the event's video id is the clicked episode, not the playing video. The play options
     * still gate tracking and supply the content type.
     */
    internal fun trackOnEpisodeClicked(position: Int, clickedVideoId: String) {
        val playOptions = getPlayOptionsOrNull() ?: return
        val contentType = playOptions.getContentType()
        analyticsManager.trackEvent(
            SerialContentAnalyticsEvent.OnEpisodeClicked(
                videoId = clickedVideoId,
                playlistId = playlistStore.state.value.selection.playlistId?.id,
                contentType = contentType,
                position = position,
            )
        )
    }

    /**
     * Returns null for missing options or for any PlayOptions other than Video, which makes both
     * track methods return without sending.
     */
    private fun getPlayOptionsOrNull(): PlayOptions.Video? =
        eventsHolder.playOptions.value as? PlayOptions.Video
}
