/*
 * Feeds the TV end-screen UI by mirroring the end-screen plugin's visibility and autoplay progress
 * into two state flows. Each time the plugin reports the screen visible, the state is refreshed
 * with the autoplay flag, artwork and a next-video card. The card comes from the playlist store in
 * playlist mode, or from the single-video plugin's next source otherwise. User actions pass
 * through to the plugin, and the player listener added in init is removed in onCleared.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.utils.coroutines.observe
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistState
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureReactions
import ru.renritec.player.plugin.renritec.tv.endscreen.analytics.PlayerEndScreenAnalyticsTracker
import ru.renritec.player.plugin.renritec.tv.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.utils.toVideoViewData
import ru.renritec.player.plugin.renritec.video.RenritecContentProviderPluginForClient
import ru.renritec.uikit.tv.views.videoview.VideoViewData

class EndScreenViewModel(
    descriptionFeatureReactions: DescriptionPluginFeatureReactions,
    private val player: MediaSessionPlayer,
    private val resourcesProvider: ResourcesProvider,
    private val playlistStore: PlaylistStore,
    analyticsManager: AnalyticsManager,
    eventsHolder: RenritecPlayerEventsHolder,
) : ViewModel(), Player.Listener {

    /**
     * Searched again on every access, so a missing plugin fails with IllegalStateException only
     * when this is read, not at construction.
     */
    private val playlistPlugin: RenritecPlaylistContentProviderPluginForClient
        get() = player.plugins
            .filterIsInstance<RenritecPlaylistContentProviderPluginForClient>()
            .firstOrNull()
            ?: error("${RenritecPlaylistContentProviderPluginForClient::class.java} plugin not attached to the player")

    /**
     * Read only outside playlist mode, from getNextVideoInfo.
     */
    private val videoPlugin: RenritecContentProviderPluginForClient
        get() = player.plugins
            .filterIsInstance<RenritecContentProviderPluginForClient>()
            .firstOrNull()
            ?: error("${RenritecContentProviderPluginForClient::class.java} plugin not attached to the player")

    /**
     * Resolved once during construction, so a player without this plugin makes creating the
     * ViewModel throw.
     */
    private val endScreenPlugin: VideoEndScreenClientPlugin =
        player.plugins
            .filterIsInstance<VideoEndScreenClientPlugin>()
            .firstOrNull()
            ?: error("${VideoEndScreenClientPlugin::class.java} plugin not attached to the player")

    /**
     * May be null; onNextVideoCardClicked then skips sending the player event.
     */
    private val playerEventsHolder: RenritecPlayerEventsHolder? = player.playerEventsHolder()
    /**
     * Lazy, so the tracker is created on first use, either when the end screen first shows or on a
     * card click.
     */
    internal val playerEndScreenAnalyticsTracker: PlayerEndScreenAnalyticsTracker by lazy {
        PlayerEndScreenAnalyticsTracker(player, analyticsManager, eventsHolder)
    }

    /**
     * Starts from the description reactions alone; the other fields stay at their defaults until
     * the end screen first becomes visible.
     */
    private val endScreenStateInternal = MutableStateFlow(EndScreenState(descriptionFeatureReactions))
    internal val endScreenState: StateFlow<EndScreenState> = endScreenStateInternal.asStateFlow()

    /**
     * Holds 0 until the plugin emits its first progress value.
     */
    private val autoplayProgressInternal = MutableStateFlow(0L)
    internal val autoplayProgressState: StateFlow<Long> = autoplayProgressInternal.asStateFlow()

    /**
     * Property initializers run first, so endScreenPlugin is already resolved when the observers
     * below subscribe to its flows.
     */
    init {
        player.addListener(this)
        observeEndScreenState()
        observeAutoPlayProgress()
    }

    override fun onCleared() {
        super.onCleared()
        player.removeListener(this)
    }

    internal fun resumeAutoplay() {
        endScreenPlugin.resumeAutoPlay()
    }

    internal fun pauseAutoplay() {
        endScreenPlugin.pauseAutoPlay()
    }

    internal fun onNextVideoCardClicked() {
        // An empty id is reported when there is no next video.
        playerEndScreenAnalyticsTracker.trackOnEndScreenNextVideoClicked(endScreenState.value.nextVideoInfo?.videoId ?: "")

        playerEventsHolder?.sendEventToPlayer(RenritecPlayerEvent.EndScreenNextVideoClicked(null, null))
        // Launched in viewModelScope, so the call is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            endScreenPlugin.playNextVideo()
        }
    }
    fun observeAutoPlayProgress() {
        endScreenPlugin.autoPlayProgress.observe(viewModelScope) { progress ->
            autoplayProgressInternal.update { progress }
        }
    }

    fun observeEndScreenState() {
        endScreenPlugin.isEndScreenVisible.observe(viewModelScope) {
            // A false value changes nothing, so the previous next-video card and artwork remain in
            // the state.
            if (it) {
                endScreenStateInternal.update { endScreenState ->
                    val nextVideoInfo: VideoViewData? = getNextVideoInfo()
                    // The next video is counted as shown every time visibility turns true, with an
                    // empty id when none was found.
                    playerEndScreenAnalyticsTracker.trackOnEndScreenNextVideoShown(nextVideoInfo?.videoId ?: "")
                    endScreenState.copy(
                        isAutoPlayEnabled = endScreenPlugin.isAutoPlayEnabled(),
                        backgroundImageUrl = player.currentMediaItem?.mediaMetadata?.artworkUri?.toString() ?: "",
                        nextVideoInfo = nextVideoInfo
                    )
                }
            }
        }
    }

    fun isPlaylist(): Boolean {
        // Playlist mode is decided only by whether the current source carries a playlist id.
        return playlistPlugin.currentSource?.playlistId != null
    }

    fun getNextVideoInfo(): VideoViewData? {
        return if (isPlaylist()) {
            val playlistVideos = playlistStore.state.value.videos
            // Returns null when nothing is selected, or below when the selected video is not in
            // the loaded list.
            val currentVideoId = playlistStore.state.value.selection.selectedVideoId ?: return null
            val currentVideoIndex = getCurrentVideoIndex(playlistVideos, currentVideoId) ?: return null
            val nextVideo = getNextVideo(playlistVideos, currentVideoIndex)
            nextVideo?.toVideoViewData()
        } else {
            videoPlugin.nextVideoSource?.toVideoViewData(resourcesProvider)
        }
    }

    private fun getCurrentVideoIndex(playlistVideos: List<PlaylistState.PlaylistVideo>, videoId: String): Int? {
        // indexOfFirst gives -1 for a missing id, which becomes null here.
        return playlistVideos.indexOfFirst { it.videoId == videoId }.takeUnless { it == -1 }
    }

    // Wraps around to the first video once the whole playlist is loaded
    private fun getNextVideo(playlistVideos: List<PlaylistState.PlaylistVideo>, index: Int): PlaylistState.PlaylistVideo? {
        val nextVideo = playlistVideos.getOrNull(index + 1)

        // For videos [a, b, c] with c current at index 2, getOrNull(3) is null; if the paginator
        // reports no further pages, a is returned, but if it is absent or has more pages, null is
        // returned because the next video may sit on an unloaded page.
        return if (playlistStore.paginator?.hasNext() == false && nextVideo == null) {
            playlistVideos.getOrNull(0)
        } else {
            nextVideo
        }
    }
}
