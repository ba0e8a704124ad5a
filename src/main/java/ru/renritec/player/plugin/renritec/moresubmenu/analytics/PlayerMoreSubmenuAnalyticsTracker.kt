/*
 * Turns user actions in the more submenu into analytics events. Each track method first reads the
 * current play options from the events holder and returns without tracking unless they are a
 * video. It then builds the event from the video id and content type, takes the playlist id from
 * the playlist plugin where the event carries one, and hands the event to the analytics manager.
 * The tracker keeps no state of its own, so every call reads the holder and the plugin fresh.
 */
package ru.renritec.player.plugin.renritec.moresubmenu.analytics

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getContentType
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient

class PlayerMoreSubmenuAnalyticsTracker(
    private val player: MediaSessionPlayer,
    private val analyticsManager: AnalyticsManager,
    private val eventsHolder: RenritecPlayerEventsHolder
) {

    /**
     * Re-resolved on every access by scanning player.plugins for the first plugin of this type. An
     * IllegalStateException is thrown if there is none, so the methods that need a playlist id
     * fail instead of skipping when the plugin is absent.
     */
    internal val playlistPlugin
        get() = player
            .plugins
            .find { it is RenritecPlaylistContentProviderPluginForClient }
            .let { plugin ->
                plugin as? RenritecPlaylistContentProviderPluginForClient
                    ?: throw IllegalStateException(
                        "${RenritecPlaylistContentProviderPluginForClient::class.java} plugin not attached to the player"
                    )
            }

    fun trackOnMoreSubmenuShowed() {
        // Null play options, or any non-video kind, end the call silently, and the playlist plugin
        // is never touched.
        val playOptionsOrNull = getPlayOptionsOrNull() ?: return
        analyticsManager.trackEvent(
            PlayerMoreSubmenuAnalyticsEvent.OnPlayerMoreSubmenuShowed(
                videoId = playOptionsOrNull.videoId,
                playlistId = getPlaylistIdOrNull(),
                contentType = playOptionsOrNull.getContentType()
            )
        )
    }

    fun trackOnWatchLaterClicked() {
        val playOptionsOrNull = getPlayOptionsOrNull() ?: return
        analyticsManager.trackEvent(
            PlayerMoreSubmenuAnalyticsEvent.OnWatchLaterClicked(
                videoId = playOptionsOrNull.videoId,
                channelId = playOptionsOrNull.author.id.toString(),
                playlistId = getPlaylistIdOrNull(),
                contentType = playOptionsOrNull.getContentType()
            )
        )
    }

    fun trackOnSubscribeClicked() {
        val playOptionsOrNull = getPlayOptionsOrNull() ?: return
        analyticsManager.trackEvent(
            PlayerMoreSubmenuAnalyticsEvent.OnSubscribeClicked(
                videoId = playOptionsOrNull.videoId,
                playlistId = getPlaylistIdOrNull(),
                contentType = playOptionsOrNull.getContentType()
            )
        )

    }

    /**
     * This method never asks for a playlist id, so it works even when the playlist plugin is not
     * attached.
     */
    fun trackOnReportClicked() {
        val playOptionsOrNull = getPlayOptionsOrNull() ?: return
        analyticsManager.trackEvent(
            PlayerMoreSubmenuAnalyticsEvent.OnReportClicked(
                videoId = playOptionsOrNull.videoId,
                contentType = playOptionsOrNull.getContentType()
            )
        )
    }

    fun getPlaylistIdOrNull(): String? {
        // Null when the plugin has no current source or when that source has no playlist id.
        return playlistPlugin.currentSource?.playlistId
    }

    fun getPlayOptionsOrNull(): PlayOptions.Video? {
        // The safe cast gives null both for an empty holder value and for any PlayOptions subtype
        // other than Video.
        return eventsHolder.playOptions.value as? PlayOptions.Video
    }
}
