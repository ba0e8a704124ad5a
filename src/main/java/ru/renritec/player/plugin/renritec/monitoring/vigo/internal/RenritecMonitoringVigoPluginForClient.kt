/*
 * Client-side monitoring plugin that starts three collectors once the player is available. They
 * watch the manifest URL, the Renritec player events and the UI mode, all published by sibling
 * client plugins. Player events and UI changes are mapped onto session start, session stop and
 * quality-change handlers. Depending on the event, the media item for a start is the current item,
 * the next or previous item in the player's timeline, or an item chosen by index. All collectors
 * run in the plugin's coroutineScope.
 */
package ru.renritec.player.plugin.renritec.monitoring.vigo.internal

import android.net.Uri
import androidx.media3.common.MediaItem
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.playoptionsprovider.mapper.getOriginType
import ru.renritec.player.plugin.renritec.manifest.url.provider.RenritecManifestUrlProviderPluginForClient
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient
import ru.renritec.player.plugin.renritec.video.RenritecContent
import ru.renritec.player.plugin.renritec.video.RenritecContentProviderPluginForClient

internal class RenritecMonitoringVigoPluginForClient : MediaSessionPlayerClientPlugin() {

    private val tracker = MonitoringVigoTracker()

    /**
     * Each of these getters calls requirePlugin on every access instead of caching. Every type
     * resolved here is also listed in provideDependencies.
     */
    private val uiModePlugin: RenritecUiModePluginForClient
        get() = requirePlugin()

    private val playlistPlugin: RenritecPlaylistContentProviderPluginForClient
        get() = requirePlugin()

    private val videoPlugin: RenritecContentProviderPluginForClient
        get() = requirePlugin()

    private val manifestUrlPlugin: RenritecManifestUrlProviderPluginForClient
        get() = requirePlugin()

    /**
     * Declares the four sibling client plugins that the getters above resolve through
     * requirePlugin.
     */
    override fun provideDependencies(dependencies: MutableSet<KClass<*>>) {
        dependencies.add(RenritecPlaylistContentProviderPluginForClient::class)
        dependencies.add(RenritecContentProviderPluginForClient::class)
        dependencies.add(RenritecUiModePluginForClient::class)
        dependencies.add(RenritecManifestUrlProviderPluginForClient::class)
    }

    /**
     * The three observers are launched one after another in coroutineScope and then run
     * concurrently. Call order affects only when each one is launched.
     */
    override fun onPlayer() {
        observeManifest()
        observePlayerEvents()
        observeUiMode()
    }

    /**
     * Starts as an empty string rather than null. A null emission from the manifest flow leaves
     * the previous value in place.
     */
    private var manifestUrl: String? = ""
    private fun observeManifest() {
        manifestUrlPlugin.currentManifestUrlAsStateFlow
            .onEach { url ->
                if (url == null) return@onEach
                Uri.parse(url).apply {
                    manifestUrl = (scheme ?: "") + "://" + (host ?: "")
                }
            }
            .launchIn(coroutineScope)
    }

    private fun observePlayerEvents() {
        playerEvents
            .onEach { event ->
                when (event) {
                    is RenritecPlayerEvent.VideoStart -> {
                        startSession(
                            contentId = event.videoId,
                            isOfflineVideo = event.isDownloadedVideo,
                            contentTypeParams = event.contentTypeParams,
                            isPlaylist = event.isPlaylist
                        )
                    }

                    is RenritecPlayerEvent.ShortsVideoChanged -> {
                        // Checking the index against mediaItemCount keeps getMediaItemAt within
                        // the playlist's upper bound.
                        if (event.index < player.mediaItemCount) {
                            val mediaItem = player.getMediaItemAt(event.index)
                            // Only items whose origin type maps to Shorts start a session, and
                            // they are always treated as not downloaded.
                            if (OriginType.fromRemoteOriginType(mediaItem.getOriginType()) == OriginType.Shorts) {
                                startSession(mediaItem, false)
                            }
                        }
                    }

                    is RenritecPlayerEvent.ShortsVideoRepeated, is RenritecPlayerEvent.EndScreenRestartButtonClicked, is RenritecPlayerEvent.ResumedFromBackground -> {
                        // Repeat, end-screen restart and resume all restart the session on the
                        // current item. Nothing happens when the player has no current item.
                        val currentMediaItem = player.currentMediaItem
                        if (currentMediaItem != null) {
                            startSession(
                                currentMediaItem,
                                isDownloaded(
                                    playlistPlugin.currentSource, videoPlugin.currentSource
                                )
                            )
                        }
                    }

                    is RenritecPlayerEvent.AutoPlayVideoStart, is RenritecPlayerEvent.NextVideoButtonClick -> {
                        // Autoplay and the next button target the item at nextMediaItemIndex, and
                        // do nothing when hasNextMediaItem is false. The offline flag comes from
                        // the next-video sources of the playlist and video plugins.
                        player.takeIf { it.hasNextMediaItem() }?.let {
                            it.getMediaItemAt(it.nextMediaItemIndex)
                        }?.let { startSession(it, isDownloaded(playlistPlugin.nextVideoSource, videoPlugin.nextVideoSource)) }
                    }

                    is RenritecPlayerEvent.PrevVideoButtonClick -> {
                        // Mirrors the next-item case, using previousMediaItemIndex and the
                        // previous-video sources.
                        player.takeIf { it.hasPreviousMediaItem() }?.let {
                            it.getMediaItemAt(it.previousMediaItemIndex)
                        }?.let { startSession(it, isDownloaded(playlistPlugin.previousVideoSource, videoPlugin.previousVideoSource)) }
                    }

                    is RenritecPlayerEvent.StopedByBackground, is RenritecPlayerEvent.VideoWatchedTillEnd -> {
                        // Going to background and watching to the end both end the current
                        // session.
                        stopSession()
                    }

                    is RenritecPlayerEvent.VideoQualityChanged -> {
                        handleQualityChange(event)
                    }

                    else -> {}
                }
            }
            .launchIn(coroutineScope)
    }

    private fun observeUiMode() {
        uiModePlugin.playerUiMode
            .onEach { mode ->
                if (mode == RenritecUiModePluginForClient.PlayerUiMode.Hidden && uiModePlugin.playerPrevUiMode.value != RenritecUiModePluginForClient.PlayerUiMode.Hidden) {
                    stopSession()
                }
            }
            .launchIn(coroutineScope)
    }

    private fun startSession(mediaItem: MediaItem, isOfflineVideo: Boolean) {
    }

    private fun startSession(
        contentId: String,
        isOfflineVideo: Boolean,
        contentTypeParams: ContentTypeParams,
        isPlaylist: Boolean,
    ) {
    }

    private fun stopSession() {
    }

    private fun handleQualityChange(event: RenritecPlayerEvent.VideoQualityChanged) {
    }

    private fun isDownloaded(playlistContent: RenritecPlaylistContent?, videoContent: RenritecContent?): Boolean = false

    companion object

}
