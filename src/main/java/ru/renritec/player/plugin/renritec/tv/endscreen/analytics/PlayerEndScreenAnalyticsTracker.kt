/*
 * Sends end screen analytics events through the analytics manager. It reads the current video id
 * and content type from the play options held in the player events holder. Each track method
 * builds one event type and sends it. When the current play options are missing or are not a
 * video, nothing is sent.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

internal class PlayerEndScreenAnalyticsTracker(
    private val player: MediaSessionPlayer,
    private val analyticsManager: AnalyticsManager,
    private val eventsHolder: RenritecPlayerEventsHolder
) {
    /**
     * playlistId may be null; it is sent as the content_playlist_id param.
     */
    fun trackOnReplayClicked(playlistId: String?) {
        // Returns without tracking when there is no current video.
        val playOptions = getPlayOptionsOrNull() ?: return
        val contentType = playOptions.getContentType()
        analyticsManager.trackEvent(
            PlayerEndScreenAnalyticsEvent.OnReplayClicked(
                videoId = playOptions.videoId,
                contentType = contentType,
                playListId = playlistId
            )
        )
    }

    /**
     * nextVideoId is the recommended video; the current video id comes from the play options.
     */
    fun trackOnEndScreenNextVideoShown(nextVideoId: String) {
        val playOptions = getPlayOptionsOrNull() ?: return
        val contentType = playOptions.getContentType()
        analyticsManager.trackEvent(
            PlayerEndScreenAnalyticsEvent.OnEndScreenNextVideoShown(
                videoId = playOptions.videoId,
                nextVideoId = nextVideoId,
                contentType = contentType
            )
        )
    }

    fun trackOnEndScreenNextVideoClicked(nextVideoId: String) {
        val playOptions = getPlayOptionsOrNull() ?: return
        val contentType = playOptions.getContentType()
        analyticsManager.trackEvent(
            PlayerEndScreenAnalyticsEvent.OnEndScreenNextVideoClicked(
                videoId = playOptions.videoId,
                nextVideoId = nextVideoId,
                contentType = contentType
            )
        )
    }

    /**
     * The safe cast gives null for both a null value and play options of another type.
     */
    private fun getPlayOptionsOrNull(): PlayOptions.Video? {
        return (eventsHolder.playOptions.value as? PlayOptions.Video)
    }
}
