/*
 * Turns a like or dislike click into an analytics event for the video that is currently playing.
 * At click time it reads the play options from the player events holder and the playlist id from
 * the playlist store's current selection. It then hands the built event to the analytics manager.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

class ReactionsButtonAnalyticsTracker(
    private val analyticsManager: AnalyticsManager,
    private val playlistStore: PlaylistStore,
    private val eventsHolder: RenritecPlayerEventsHolder,
) {

    /**
     * Chooses the event by isLike; isEndScreen only decides whether the event carries an
     * end-screen location.
     */
    fun trackReactionClicked(isLike: Boolean, isEndScreen: Boolean) {
        if (isLike) {
            trackOnLikeClicked(isEndScreen)
        } else {
            trackOnDislikeClicked(isEndScreen)
        }
    }

    private fun trackOnLikeClicked(isEndScreen: Boolean) {
        // A click made while the current play options are not a video is dropped and nothing is
        // tracked.
        val playOptions = getPlayOptionsOrNull() ?: return
        val contentType = playOptions.getContentType()
        // The location is "endscreen_nextvideo" only for end-screen clicks and null otherwise; the
        // playlist id is null when the selection has no playlist.
        analyticsManager.trackEvent(
            event = ReactionsAnalyticsEvent.OnLikeClicked(
                videoId = playOptions.videoId,
                playlistId = playlistStore.state.value.selection.playlistId?.id,
                eventLocation = if (isEndScreen) "endscreen_nextvideo" else null,
                contentType = contentType,
            )
        )
    }

    private fun trackOnDislikeClicked(isEndScreen: Boolean) {
        val playOptions = getPlayOptionsOrNull() ?: return
        val contentType = playOptions.getContentType()
        analyticsManager.trackEvent(
            event = ReactionsAnalyticsEvent.OnDislikeClicked(
                videoId = playOptions.videoId,
                playlistId = playlistStore.state.value.selection.playlistId?.id,
                eventLocation = if (isEndScreen) "endscreen_nextvideo" else null,
                contentType = contentType,
            )
        )
    }

    /**
     * The as? cast yields null when there is no value or when the value is any other PlayOptions
     * type.
     */
    private fun getPlayOptionsOrNull(): PlayOptions.Video? {
        return (eventsHolder.playOptions.value as? PlayOptions.Video)
    }
}
