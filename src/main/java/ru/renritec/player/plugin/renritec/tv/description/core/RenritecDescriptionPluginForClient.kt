/*
 * Follows the player's media item transitions and, while enabled, asks the controller to load the
 * description for the current video or playlist. The video and playlist content-provider plugins
 * on the same player supply the current sources. The sources from the last load are kept so the
 * controller learns whether the content actually changed. Enabling triggers an immediate load, and
 * disabling clears the controller.
 */
package ru.renritec.player.plugin.renritec.tv.description.core

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.video.RenritecContent
import ru.renritec.player.plugin.renritec.video.RenritecContentProviderPluginForClient

internal class RenritecDescriptionPluginForClient(
    val controller: RenritecDescriptionController
) : MediaSessionPlayerClientPlugin(), Player.Listener {
    private var isEnabled: Boolean = false
    /**
     * Resolved on first use from the player's plugin list. It throws IllegalStateException if no
     * such plugin is attached.
     */
    private val videoPlugin: RenritecContentProviderPluginForClient by lazy {
        player.plugins.filterIsInstance<RenritecContentProviderPluginForClient>().firstOrNull()
            ?: throw IllegalStateException("${RenritecContentProviderPluginForClient::class.java} plugin not attached to the player")
    }
    private val playlistPlugin: RenritecPlaylistContentProviderPluginForClient by lazy {
        player.plugins.filterIsInstance<RenritecPlaylistContentProviderPluginForClient>().firstOrNull()
            ?: throw IllegalStateException("${RenritecPlaylistContentProviderPluginForClient::class.java} plugin not attached to the player")
    }
    /**
     * Sources from the previous load, compared by equality to compute the force flag.
     */
    private var lastVideoSource: RenritecContent? = null
    private var lastPlaylistSource: RenritecPlaylistContent? = null

    fun setEnabled(value: Boolean) {
        val changed = value != isEnabled
        // The flag is updated first so that the reload below is not skipped.
        isEnabled = value
        if (changed) {
            if (value) reloadPluginIfNeeded(true) else controller.clear()
        }
    }

    override fun onInit(player: MediaSessionPlayer) {
        super.onInit(player)
        player.addListener(this)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // A transition to no item requests no load.
        reloadPluginIfNeeded(mediaItem != null)
    }

    private fun reloadPluginIfNeeded(
        forceReload: Boolean,
    ) {
        if (!isEnabled || !forceReload) {
            return
        }
        val videoConfig = videoPlugin.currentSource
        val playlistConfig = playlistPlugin.currentSource
        val pepper = videoConfig?.pepper
        // A direct video source takes precedence over the playlist's started video. If neither is
        // present, videoId stays null.
        val videoId = videoConfig?.videoId ?: playlistConfig?.startedVideo

        // True when either source differs from the last load, for example when switching from a
        // video source to a playlist source.
        val notifyControllerForce =
            lastVideoSource != videoConfig || lastPlaylistSource != playlistConfig

        lastVideoSource = videoConfig
        lastPlaylistSource = playlistConfig

        controller.loadDescription(
            videoId,
            playlistConfig?.playlistId,
            pepper,
            notifyControllerForce
        )
    }
}
