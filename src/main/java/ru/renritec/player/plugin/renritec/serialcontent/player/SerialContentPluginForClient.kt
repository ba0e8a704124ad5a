/*
 * Plugin for a media session player that keeps serial content in step with what is playing. When
 * enabled, each media item transition asks the manager to load serial content for the current
 * video id. It clears that content instead for downloaded or offline videos, or when no id can be
 * found. It also watches the manager's state and, when available serial content names a different
 * current video, starts that video through the content provider plugin. Both provider plugins must
 * be attached, since findPlugin throws otherwise.
 */
package ru.renritec.player.plugin.renritec.serialcontent.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.video.RenritecContent
import ru.renritec.player.plugin.renritec.video.RenritecContentProviderPluginForClient

class SerialContentPluginForClient(
    val serialContentManager: SerialContentManager,
) : MediaSessionPlayerClientPlugin(), Player.Listener {

    val pluginScope = CoroutineScope(Dispatchers.Main.immediate)

    var isEnabled: Boolean = false
        set(value) {
            // Acts only on a real change of value; turning the plugin off clears the manager's
            // serial content.
            if (value != field) {
                if (value) {
                    reloadPluginIfNeeded(true)
                } else {
                    serialContentManager.clear()
                }
            }
            field = value
        }

    private val isDownloadedVideo: Boolean
        get() {
            val content = findPlugin<RenritecContentProviderPluginForClient>()
                .currentSource
            // The single-video source's downloaded flag takes priority, then the playlist source's
            // offline flag, and false when neither source is set.
            return (content as? RenritecContent)?.isDownloadedVideo
                ?: findPlugin<RenritecPlaylistContentProviderPluginForClient>()
                    .currentSource
                    ?.isOffline
                ?: false
        }

    val currentVideoId: String?
        get() {
            val content = findPlugin<RenritecContentProviderPluginForClient>()
                .currentSource
            // Same lookup order as isDownloadedVideo: the single source's video id first, then the
            // playlist's started video, and null when neither is set.
            return (content as? RenritecContent)?.videoId
                ?: findPlugin<RenritecPlaylistContentProviderPluginForClient>()
                    .currentSource
                    ?.startedVideo
        }

    // Looks up an attached player plugin of the given type, failing if it is missing.
    private inline fun <reified T> findPlugin(): T =
        player.plugins.firstOrNull { it is T } as? T
            ?: throw IllegalStateException("${T::class.java} plugin not attached to the player")

    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
        observeOnSerialContent()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // A null item passes false, so the manager is neither reloaded nor cleared.
        reloadPluginIfNeeded(mediaItem != null)
    }

    fun reloadPluginIfNeeded(forceReload: Boolean) {
        if (isEnabled && forceReload) {
            // Downloaded videos never get serial content, so any loaded state is dropped.
            if (isDownloadedVideo) {
                serialContentManager.clear()
                return
            }
            // Captures the getter once so the null check and the load use the same id.
            val currentVideoId = currentVideoId
            if (currentVideoId == null) {
                serialContentManager.clear()
            } else {
                serialContentManager.loadSerialContent(currentVideoId)
            }
        }
    }

    fun observeOnSerialContent() {
        serialContentManager.managerState
            .filter {
                // Only available serial content can switch videos.
                it.serialContent.contentStatus == SerialContent.SerialContentStatus.Available
            }
            .map {
                it.currentVideoId
            }
            .distinctUntilChanged()
            .filter {
                // Skips the id that is already playing, so loading content for the current video
                // does not restart it.
                it != currentVideoId
            }
            .observe(pluginScope) {
                findPlugin<RenritecContentProviderPluginForClient>()
                    .startVideo(
                        videoId = it,
                        contentTypeParams = ContentTypeParams("", null),
                        playWhenReady = true,
                        isNeedStartAsSequenceOfCurrentPlaylist = false,
                    )
            }
    }
}
