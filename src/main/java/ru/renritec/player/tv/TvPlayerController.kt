/*
 * Drives the TV player: it builds a TvPlayerProvider from a fixed list of plugins and passes app
 * requests to the plugin that handles them, found by type on the current player. Requests include
 * starting a video or playlist, opening selectors, changing the UI mode, locking playback,
 * stopping and releasing. Starting content waits in executeOnPlayerInitialized, and enable flags
 * wait in invokePluginWhenInitialized. Most other calls act only when player.value is non-null and
 * do nothing otherwise. The shared playerUiMode field is read by getCurrentSource: while it is
 * Hidden, no current source or video id is reported.
 */
package ru.renritec.player.tv

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import ru.renritec.multiplatform.shared.video.entity.StartVideoSource
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentSource
import ru.renritec.player.plugin.renritec.analytics.mediascope.CommonPlayerAnalyticsPlugin
import ru.renritec.player.plugin.renritec.live.RenritecPlayerLivePlugin
import ru.renritec.player.plugin.renritec.manifest.url.provider.RenritecManifestUrlProviderPlugin
import ru.renritec.player.plugin.renritec.moresubmenu.plugin.RenritecMoreSubmenuPlugin
import ru.renritec.player.plugin.renritec.moresubmenu.plugin.RenritecMoreSubmenuPluginForClient
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsPlugin
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder
import ru.renritec.player.plugin.renritec.playeroldananytics.RenritecPlayerOldAnalyticsPlugin
import ru.renritec.player.plugin.renritec.playeroldananytics.playvideo.RenritecPlayerOldAnalyticsPluginForClient
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent
import ru.renritec.player.plugin.renritec.playlist.RenritecTvPlaylistPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.qualityselector.plugin.RenritecQualitySelectorPlugin
import ru.renritec.player.plugin.renritec.qualityselector.plugin.RenritecQualitySelectorPluginForClient
import ru.renritec.player.plugin.renritec.serialcontent.SerialContentPlugin
import ru.renritec.player.plugin.renritec.serialcontent.player.SerialContentPluginForClient
import ru.renritec.player.plugin.renritec.speedselector.plugin.RenritecSpeedSelectorPlugin
import ru.renritec.player.plugin.renritec.speedselector.plugin.RenritecSpeedSelectorPluginForClient
import ru.renritec.player.plugin.renritec.stub.RenritecPlayerStubPlugin
import ru.renritec.player.plugin.renritec.subselector.plugin.RenritecSubtitlesSelectorPlugin
import ru.renritec.player.plugin.renritec.subselector.plugin.RenritecSubtitlesSelectorPluginForClient
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPlugin
import ru.renritec.player.plugin.renritec.tv.advertdisable.AdvertDisablePlugin
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionPlugin
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.plugin.renritec.tv.endscreen.VideoEndScreenPlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.plugin.RenritecSkipIntroAndTitlesPlugin
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient
import ru.renritec.player.plugin.renritec.video.RenritecContent
import ru.renritec.player.plugin.renritec.video.RenritecContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager
import ru.renritec.player.plugin.renritec.video.tv.RenritecTvPlayerContentProviderPlugin
import ru.renritec.player.plugins.keepscreenwhenplaying.mediasession.KeepScreenWhenPlayingPlugin
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPlugin
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPluginForClient
import unnamed.addTvPlayerScreenPlugins

/**
 * The constructor is internal, so outside this module it is built with every plugin supplied. The
 * player is not created here; playerProvider owns it and builds it with these plugins.
 */
class TvPlayerController internal constructor(
    applicationScope: CoroutineScope,
    applicationContext: Context,
    private val stubPlugin: RenritecPlayerStubPlugin,
    private val videoPlugin: RenritecTvPlayerContentProviderPlugin,
    private val playlistPlugin: RenritecTvPlaylistPlayerContentProviderPlugin,
    private val descriptionPlugin: RenritecDescriptionPlugin,
    private val renritecPlayerEventsPlugin: RenritecPlayerEventsPlugin,
    private val serialContentPlugin: SerialContentPlugin,
    private val renritecPlayerProgressManager: RenritecPlayerProgressManager,
    private val renritecPlayerAnalyticsPlugin: CommonPlayerAnalyticsPlugin,
    private val renritecPlayerTrackSelectorPlugin: RenritecPlayerTrackSelectorPlugin,
    private val livePlugin: RenritecPlayerLivePlugin,
    private val renritecPlayerOldAnalyticsPlugin: RenritecPlayerOldAnalyticsPlugin,
    private val renritecPlaybackSpeedPlugin: RenritecPlaybackSpeedPlugin,
    private val renritecManifestUrlProviderPlugin: RenritecManifestUrlProviderPlugin,
    private val renritecQualitySelectorPlugin: RenritecQualitySelectorPlugin,
    private val renritecSpeedSelectorPlugin: RenritecSpeedSelectorPlugin,
    private val renritecMoreSubmenuPlugin: RenritecMoreSubmenuPlugin,
    private val renritecSubtitlesSelectorPlugin: RenritecSubtitlesSelectorPlugin,
    private val renritecSkipIntroAndTitlesPlugin: RenritecSkipIntroAndTitlesPlugin,
    private val endScreenPlugin: VideoEndScreenPlugin,
    private val adsDisablePlugin: AdvertDisablePlugin,
) : PlayerController {
    // Plugins go to the provider's builder in this order. requirePlugin returns the first plugin
    // in the player's list that matches a type, so where several added plugins match one type, the
    // list order decides which one the accessors get. Only the progress manager's auto-update
    // plugin is added, not the manager itself.
    private val playerProvider = TvPlayerProvider(
        context = applicationContext,
        providerScope = applicationScope,
        builder = {
            addPlugin(stubPlugin)
            addPlugin(videoPlugin)
            addPlugin(playlistPlugin)
            addPlugin(descriptionPlugin)
            addPlugin(renritecPlayerEventsPlugin)
            addPlugin(renritecManifestUrlProviderPlugin)
            addPlugin(KeepScreenWhenPlayingPlugin)
            addPlugin(serialContentPlugin)

            addPlugin(renritecPlayerProgressManager.playerClientPluginForAutoUpdateProgress)
            addPlugin(renritecPlayerAnalyticsPlugin)
            addPlugin(livePlugin)
            addPlugin(renritecPlayerTrackSelectorPlugin)
            addPlugin(renritecPlayerOldAnalyticsPlugin)
            addPlugin(renritecPlaybackSpeedPlugin)
            addPlugin(renritecQualitySelectorPlugin)
            addPlugin(renritecSpeedSelectorPlugin)
            addPlugin(renritecMoreSubmenuPlugin)
            addPlugin(renritecSubtitlesSelectorPlugin)
            addPlugin(endScreenPlugin)
            addPlugin(PlaybackLockerPlugin)
            addPlugin(adsDisablePlugin)
            addPlugin(renritecSkipIntroAndTitlesPlugin)
            addTvPlayerScreenPlugins() // Mend: the plugins TvPlayerFragment's screen looks up; nothing added them.
        },
    )

    // Collection starts eagerly in applicationScope with null as the first value, so this value
    // can briefly lag playerProvider.playerState. invokePluginWhenInitialized reads the provider
    // state directly for that reason.
    val player: StateFlow<MediaSessionPlayer?> = playerProvider.playerState
        .map { it.player }
        .stateIn(
            scope = applicationScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    // Exposes the provider's own state flow unchanged, for callers that need more than the player
    // instance.
    val playerState: StateFlow<TvPlayerProvider.State> = playerProvider.playerState

    // The same flow as player, so the interface sees the same lagging value.
    override val currentSession: StateFlow<MediaSessionPlayer?> get() = player

    override val currentMediaId: String? get() = getCurrentVideoId()

    // Starts as Fullscreen and is changed only by changePlayerUiMode. It is not tied to the
    // player's lifetime, so it keeps its value when no player exists.
    private var playerUiMode: RenritecUiModePluginForClient.PlayerUiMode = RenritecUiModePluginForClient.PlayerUiMode.Fullscreen

    // In these accessors, null means only that no player exists yet. A player without the
    // requested plugin makes requirePlugin throw instead of returning null.
    internal fun getDescriptionPlugin(): RenritecDescriptionPluginForClient? =
        player.value?.requirePlugin<RenritecDescriptionPluginForClient>()

    fun getVideoPlugin(): RenritecContentProviderPluginForClient? =
        player.value?.requirePlugin<RenritecContentProviderPluginForClient>()

    internal fun getPlaylistPlugin(): RenritecPlaylistContentProviderPluginForClient? =
        player.value?.requirePlugin<RenritecPlaylistContentProviderPluginForClient>()

    fun getQualityPlugin(): RenritecQualitySelectorPluginForClient? =
        player.value?.requirePlugin<RenritecQualitySelectorPluginForClient>()

    fun getSpeedPlugin(): RenritecSpeedSelectorPluginForClient? =
        player.value?.requirePlugin<RenritecSpeedSelectorPluginForClient>()

    fun getSubtitlesPlugin(): RenritecSubtitlesSelectorPluginForClient? =
        player.value?.requirePlugin<RenritecSubtitlesSelectorPluginForClient>()

    internal fun getMoreSubmenuPlugin(): RenritecMoreSubmenuPluginForClient? =
        player.value?.requirePlugin<RenritecMoreSubmenuPluginForClient>()

    fun getEndScreenPlugin(): VideoEndScreenClientPlugin? =
        player.value?.requirePlugin<VideoEndScreenClientPlugin>()

    internal fun getPlaybackLocker(): PlaybackLockerPluginForClient? =
        player.value?.requirePlugin<PlaybackLockerPluginForClient>()

    // Goes through invokePluginWhenInitialized, so a call made before the player exists is applied
    // once it is initialized. Only the last such call for this plugin type takes effect.
    fun setEnableLoadingDescription(isEnable: Boolean) {
        invokePluginWhenInitialized<RenritecDescriptionPluginForClient> {
            setEnabled(isEnable)
        }
    }

    // Same deferral as the description flag, keyed separately by SerialContentPluginForClient, so
    // the two flags never cancel each other.
    fun setEnableSerialContentPlugin(isEnable: Boolean) {
        invokePluginWhenInitialized<SerialContentPluginForClient> {
            isEnabled = isEnable
        }
    }

    /**
     * Runs [block] on the plugin right away if the player is initialized; otherwise schedules it
     * as a pending task (replacing a previous one for the same plugin) that runs once the player
     * becomes initialized.
     */
    private inline fun <reified T> invokePluginWhenInitialized(crossinline block: T.() -> Unit) {
        val provider = playerProvider
        // Pending tasks are keyed by the plugin class, so each plugin type holds at most one
        // queued block.
        val key = T::class.java
        // Cancelled even when the player already exists, so a block queued earlier cannot run
        // after this newer one and overwrite its value.
        provider.pendingTasks[key]?.cancel()
        // Reads the provider state directly rather than player.value, which may still be null for
        // a moment after initialization.
        val currentPlayer = provider.playerState.value.player
        if (currentPlayer == null) {
            provider.pendingTasks[key]?.cancel()
            // Launched in the provider's scope, so the wait outlives the caller. It resumes on the
            // first Initialized state and applies the block to that player.
            provider.pendingTasks[key] = provider.providerScope.launch {
                provider.playerState
                    .filterIsInstance<TvPlayerProvider.State.Initialized>()
                    .first()
                    .player
                    .requirePlugin<T>()
                    .block()
                // Reached only after the plugin was found and the block returned.
                provider.pendingTasks.remove(key)
            }
            return
        }
        // Runs immediately on the caller's thread when the player is already initialized.
        currentPlayer.requirePlugin<T>().block()
    }

    // Checks the video plugin first and falls back to the playlist plugin, so single-video content
    // wins when both report a source. While the UI mode is Hidden the result is null, whatever is
    // loaded.
    fun getCurrentSource(): MediaSessionPlayerContentSource? {
        val isPlayerHidden = playerUiMode == RenritecUiModePluginForClient.PlayerUiMode.Hidden
        val currentSource = if (!isPlayerHidden) {
            getVideoPlugin()?.currentSource ?: getPlaylistPlugin()?.currentSource
        } else {
            null
        }
        return currentSource
    }

    // A single video gives its videoId and a playlist gives its startedVideo. Any other source
    // type, a null source or the Hidden mode gives null.
    fun getCurrentVideoId(): String? {
        return when (val source = getCurrentSource()) {
            is RenritecContent -> source.videoId
            is RenritecPlaylistContent -> source.startedVideo
            else -> null
        }
    }

    // False when there is no player yet.
    fun isPlaybackLocked(): Boolean {
        return getPlaybackLocker()?.isLocked == true
    }

    fun showVideo(
        videoId: String,
        pepper: String?,
        contentTypeParams: ContentTypeParams,
        isNeedStartAsSequenceOfCurrentPlaylist: Boolean,
        startVideoSource: StartVideoSource,
        startPositionSec: Long?,
    ) {
        // The analytics plugin gets the start source before the content plugin starts the video.
        // Unlike showPlaylist, this path does not stop the player or clear its media items first.
        playerProvider.executeOnPlayerInitialized { player ->
            player.requirePlugin<RenritecPlayerOldAnalyticsPluginForClient>()
                .startVideo(startVideoSource)
            player.requirePlugin<RenritecContentProviderPluginForClient>().startVideo(
                videoId = videoId,
                pepper = pepper,
                contentTypeParams = contentTypeParams,
                isNeedStartAsSequenceOfCurrentPlaylist = isNeedStartAsSequenceOfCurrentPlaylist,
                startPositionSec = startPositionSec,
            )
        }
    }

    fun showPlaylist(
        videoId: String,
        playlistId: String,
        authorId: Int?,
        startVideoSource: StartVideoSource,
    ) {
        // The player is stopped and emptied before the playlist plugin starts, so items from
        // earlier content do not stay queued ahead of the playlist.
        playerProvider.executeOnPlayerInitialized { player ->
            player.stop()
            player.clearMediaItems()
            player.requirePlugin<RenritecPlayerOldAnalyticsPluginForClient>()
                .startVideo(startVideoSource)
            player.requirePlugin<RenritecPlaylistContentProviderPluginForClient>().playPlaylist(
                playlistId,
                videoId,
                authorId,
            )
        }
    }

    override fun showVideoOrPlaylistIfVideoNotPlaying(
        videoId: String,
        pepper: String?,
        playlistId: String?,
        authorId: Int?,
        contentTypeParams: ContentTypeParams,
        isNeedStartAsSequenceOfCurrentPlaylist: Boolean,
        startVideoSource: StartVideoSource,
        startPositionSec: Long?,
    ) {
        playerProvider.executeOnPlayerInitialized {
            // Example: video "a" is current in Fullscreen and "a" is requested again, so nothing
            // happens. If "b" is requested, or the mode is Hidden, content starts. While Hidden,
            // getCurrentVideoId already returns null, so the first test passes on its own.
            if (getCurrentVideoId() != videoId ||
                playerUiMode == RenritecUiModePluginForClient.PlayerUiMode.Hidden
            ) {
                // A non-null playlistId always chooses the playlist path, where pepper,
                // contentTypeParams, isNeedStartAsSequenceOfCurrentPlaylist and startPositionSec
                // are not used.
                if (playlistId != null) {
                    this@TvPlayerController.showPlaylist(
                        videoId = videoId,
                        playlistId = playlistId,
                        authorId = authorId,
                        startVideoSource = startVideoSource,
                    )
                } else {
                    this@TvPlayerController.showVideo(
                        videoId = videoId,
                        pepper = pepper,
                        contentTypeParams = contentTypeParams,
                        isNeedStartAsSequenceOfCurrentPlaylist = isNeedStartAsSequenceOfCurrentPlaylist,
                        startVideoSource = startVideoSource,
                        startPositionSec = startPositionSec,
                    )
                }
            }
        }
    }

    // This and the next three openers do nothing when no player exists, and throw if a player
    // lacks the plugin.
    override fun openQualitySelector() {
        getQualityPlugin()?.openQualitySelector()
    }

    override fun openSpeedSelector() {
        getSpeedPlugin()?.openSpeedSelector()
    }

    override fun openSubtitlesSelector() {
        getSubtitlesPlugin()?.openSubtitlesSelector()
    }

    override fun openPlayerMoreSubmenu(subscriptionUrl: String) {
        getMoreSubmenuPlugin()?.openMoreSubmenu(subscriptionUrl)
    }

    fun show() {
        changePlayerUiMode(RenritecUiModePluginForClient.PlayerUiMode.Fullscreen)
    }

    // The field changes even without a player, but the event is sent only when a player and its
    // events holder exist. Modes travel as enum names, so Fullscreen to Hidden sends newUiMode
    // "Hidden" and oldUiMode "Fullscreen". An event is sent even when the old and new modes are
    // the same.
    fun changePlayerUiMode(uiMode: RenritecUiModePluginForClient.PlayerUiMode) {
        val oldUiMode = playerUiMode
        playerUiMode = uiMode
        player.value?.playerEventsHolder()?.sendEventToPlayer(
            RenritecPlayerEvent.ChangeUiMode(
                newUiMode = playerUiMode.name,
                oldUiMode = oldUiMode.name
            )
        )
    }

    fun hide() {
        changePlayerUiMode(RenritecUiModePluginForClient.PlayerUiMode.Hidden)
    }

    fun stop() {
        // Runs before the null check, so it happens even when no player exists.
        playerProvider.clearInitializationTask()
        // apply returns the player itself, so the early return fires only when there is no player.
        // In that case the description is not cleared and the UI mode is left unchanged.
        player.value?.apply {
            stop()
            stopPlayingSession()
        } ?: return
        // The description is cleared only after playback stops. hide() then sets Hidden, so
        // getCurrentSource and getCurrentVideoId report nothing until show or another mode change.
        getDescriptionPlugin()?.controller?.clear()
        hide()
    }

    /** Releases the player once it exists, as the player's provider does. */
    fun release() {
        playerProvider.release()
    }

    // Does nothing when there is no player yet.
    fun lockPlayback(lockId: String) {
        getPlaybackLocker()?.lock(lockId)
    }

    fun unlockPlayback(lockId: String) {
        getPlaybackLocker()?.let {
            // If the end-screen plugin or its state is missing, the end screen counts as visible,
            // which by itself leaves startPlayback false.
            val isEndScreenVisible = getEndScreenPlugin()?.isEndScreenVisible?.value ?: true
            // No player counts as no ad.
            val isAdVisible = player.value?.isPlayingAd() == true

            // startPlayback is true when no end screen is showing or an ad is playing, for
            // example end screen hidden gives true, end screen shown with no ad gives false.
            it.unlock(
                id = lockId,
                startPlayback = !isEndScreenVisible || isAdVisible
            )
        }
    }
}

/** Returns the first attached plugin of type [T], failing if the player has none. */
private inline fun <reified T> MediaSessionPlayer.requirePlugin(): T =
    plugins.firstOrNull { it is T } as T?
        ?: error("${T::class.java} plugin not attached to the player")
