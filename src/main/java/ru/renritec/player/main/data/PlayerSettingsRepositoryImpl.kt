/*
 * Builds the settings-screen state from the current player's plugins and publishes it through a
 * state flow. On creation it attaches a listener to whatever player the controller holds and
 * publishes a first snapshot. After that, the listener republishes on track, metadata, device,
 * speed and media item changes, or swaps in a loading or error state. The setters pass each choice
 * to the matching plugin, and some also republish right away. Each read looks the plugin up again
 * on the current player, so a snapshot follows whichever player the controller holds at that
 * moment.
 */
package ru.renritec.player.main.data

import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

import di.KoinHolder
import formatting.MessageFormatter
import mediaitem.VideoIdExtractor
import playersettings.PlaybackSpeedItem
import playersettings.PlayerSettings
import resources.StringProvider
import resources.StringResources
import ru.renritec.multiplatform.shared.autoplaymanager.AutoPlayManager
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.player.cast.player.CastSupportPlayer
import ru.renritec.player.main.NewPlayerController
import ru.renritec.player.plugin.renritec.playbackspeed.PlaybackSpeedPlugin
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPlugin
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.trackselector.TrackSelectorPlugin
import ru.renritec.player.plugin.renritec.trackselector.domain.model.SubtitleTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality
import ru.renritec.player.plugin.renritec.video.RenritecContent
import ru.renritec.player.plugin.renritec.video.VideoPlugin

internal class PlayerSettingsRepositoryImpl : PlayerSettings, KoinComponent {

    /**
     * Starts idle and is replaced by the snapshot published in init, so collectors see idle only
     * while construction runs.
     */
    private val stateFlow = MutableStateFlow<PlayerSettings.UiState>(PlayerSettings.UiState.IdleState)

    private val playerController: NewPlayerController by inject()

    private val stringProvider: StringProvider by inject()

    /**
     * Resolved through KoinJavaComponent, not through the getKoin override that the two delegates
     * above use.
     */
    private val autoPlayManager: AutoPlayManager by KoinJavaComponent.inject(AutoPlayManager::class.java)

    init {
        // If the controller has no player yet, no listener is attached, and the snapshot below is
        // built with every plugin lookup returning null.
        getPlayer()?.addPlayerListener(PlayerEventListener())
        publishState()
    }

    /**
     * The inject() delegates are lazy, so they resolve from this container on first access rather
     * than at construction.
     */
    override fun getKoin(): Koin = KoinHolder.instance.getKoin()

    /**
     * Reads the flow's current value once; null stays null, but a non-null player of another type
     * throws on the cast.
     */
    private fun getPlayer(): CastSupportPlayer? = playerController.getPlayerFlow().value as CastSupportPlayer?

    // Each lookup returns null without a player, but fails if the player lacks the plugin
    private fun findVideoPlugin(): VideoPlugin? = getPlayer()?.let { player ->
        player.getPlugins().firstNotNullOfOrNull { it as? VideoPlugin }
            ?: error(MessageFormatter.format(VideoPlugin::class.java, " plugin not attached to the player"))
    }

    private fun findTrackSelectorPlugin(): TrackSelectorPlugin? = getPlayer()?.let { player ->
        player.getPlugins().firstNotNullOfOrNull { it as? TrackSelectorPlugin }
            ?: error(MessageFormatter.format(TrackSelectorPlugin::class.java, " plugin not attached to the player"))
    }

    private fun findPlaybackSpeedPlugin(): PlaybackSpeedPlugin? = getPlayer()?.let { player ->
        player.getPlugins().firstNotNullOfOrNull { it as? PlaybackSpeedPlugin }
            ?: error(MessageFormatter.format(PlaybackSpeedPlugin::class.java, " plugin not attached to the player"))
    }

    private fun findPlaylistContentPlugin(): RenritecPlaylistContentProviderPluginForClient? = getPlayer()?.let { player ->
        player.getPlugins().firstNotNullOfOrNull { it as? RenritecPlaylistContentProviderPluginForClient }
            ?: error(MessageFormatter.format(RenritecPlaylistContentProviderPluginForClient::class.java, " plugin not attached to the player"))
    }

    /**
     * Either content type marked as downloaded counts. Content that is not of the cast type throws
     * rather than reading as false.
     */
    private fun isDownloadedContent(): Boolean {
        val isDownloadedVideo = (findVideoPlugin()?.getContent() as RenritecContent?)?.isDownloadedVideo == true
        val isDownloadedPlaylistVideo =
            (findPlaylistContentPlugin()?.getContent() as RenritecPlaylistContent?)?.isDownloadedVideo == true
        return isDownloadedVideo || isDownloadedPlaylistVideo
    }

    override val state: StateFlow<PlayerSettings.UiState> get() = stateFlow.asStateFlow()

    override fun setAutoPlayEnabled(enabled: Boolean) {
        autoPlayManager.setAutoPlayEnabled(enabled)
        publishState()
    }

    override fun getPlaylistId(): String? =
        (findPlaylistContentPlugin()?.getContent() as RenritecPlaylistContent?)?.playlistId

    override fun setPlaybackSpeed(speed: PlaybackSpeedItem) {
        val plugin = findPlaybackSpeedPlugin() ?: return
        val value = speed.value
        // A value that matches no enum entry passes null to the plugin. This setter does not
        // republish state itself.
        val newSpeed = RenritecPlaybackSpeedPlugin.PlaybackSpeed.values().firstOrNull { it.value == value }
        plugin.setPlaybackSpeed(newSpeed)
    }

    override fun setSubtitles(subtitles: SubtitleTrack) {
        findTrackSelectorPlugin()?.selectSubtitles(subtitles)
        publishState()
    }

    /**
     * Unlike setSubtitles, this setter does not republish state itself.
     */
    override fun setQuality(quality: VideoQuality) {
        findTrackSelectorPlugin()?.selectQuality(quality)
    }

    fun publishState() {
        val isAutoPlayEnabled = autoPlayManager.isAutoPlayEnabled()
        // Also true when there is no player, no content or no origin type, because null is not
        // Shorts.
        val canEnableAutoPlayButton =
            (findVideoPlugin()?.getContent() as RenritecContent?)?.originType !is OriginType.Shorts

        // Downloaded content shows no quality list, and subtitles are hidden the same way below.
        val qualities = if (isDownloadedContent()) {
            emptyList()
        } else {
            findTrackSelectorPlugin()?.getQualities().orEmpty()
        }

        val playbackSpeedPlugin = findPlaybackSpeedPlugin()
        val speeds = if (playbackSpeedPlugin == null) {
            emptyList()
        } else {
            val currentSpeedPlaybackSpeed = playbackSpeedPlugin.getCurrentSpeed()
            // Each available speed is marked selected by equality with the current speed. The
            // default entry gets a localized title and the others use their value's text, so a
            // value of 1.5 is titled "1.5".
            playbackSpeedPlugin.getAvailableSpeeds().map {
                PlaybackSpeedItem(
                    isSelected = it == currentSpeedPlaybackSpeed,
                    value = it.value,
                    titleString = if (it == RenritecPlaybackSpeedPlugin.PlaybackSpeed.Speed_Default) {
                        stringProvider.getString(StringResources.defaultPlaybackSpeedTitle())
                    } else {
                        it.value.toString()
                    }
                )
            }
        }

        val subtitles = if (isDownloadedContent()) {
            emptyList()
        } else {
            findTrackSelectorPlugin()?.getSubtitles().orEmpty()
        }

        // Each call repeats both plugin lookups, so the three results can differ only if the
        // player changes in between.
        val isDownloadedContent = isDownloadedContent()
        val settings = PlayerSettings.UiState.ReadyState(
            isAutoPlayEnabled = isAutoPlayEnabled,
            canEnableAutoPlayButton = canEnableAutoPlayButton,
            selectedQuality = qualities,
            availablePlaybackSpeeds = speeds,
            availableSubtitles = subtitles,
            isDownloadedContent = isDownloadedContent
        )
        // StateFlow drops a value equal to the current one, so repeated identical snapshots do not
        // re-notify collectors.
        stateFlow.value = settings
    }

    override fun getVideoId(): String? {
        // Null when there is no player or no current media item.
        return getPlayer()?.getCurrentMediaItem()?.let {
            VideoIdExtractor.extractVideoId(it)
        }
    }

    /**
     * Inner, so every callback writes the outer class's state flow, either through publishState or
     * directly.
     */
    private inner class PlayerEventListener : Player.Listener {
        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
            publishState()
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
            publishState()
        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
            publishState()
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            publishState()
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            publishState()
        }

        /**
         * Ready rebuilds the snapshot, ended keeps the last one, and idle or buffering show
         * loading until the player becomes ready again.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    publishState()
                }

                Player.STATE_ENDED -> {
                    // not doing anything
                }

                else -> {
                    stateFlow.value = PlayerSettings.UiState.LoadingState
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The error state stays until another listener event, or a setter that republishes,
            // replaces it.
            stateFlow.value = PlayerSettings.UiState.ErrorState
        }
    }
}
