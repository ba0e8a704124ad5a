/*
 * Tracks the controller's current session player: the init collection moves this listener from
 * player to player. publishState rebuilds the whole state when the player changes, after each
 * batch of player events, and after an autoplay change. The select methods only send a command to
 * the player. The state shows the result only when the player reports it through onEvents.
 */
package ru.renritec.player.main.data

import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.app.R
import ru.renritec.core.ResourcesProvider
import ru.renritec.player.main.PlayerController
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPlugin.PlaybackSpeed
import ru.renritec.player.plugin.renritec.trackselector.domain.model.SubtitleTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQualityWithTrackInfo
import ru.renritec.player.plugin.renritec.trackselector.domain.quality.GetVideoQualitiesInfosUseCase
import ru.renritec.player.plugin.renritec.trackselector.utils.setPlayerTrack
import settings.PlaybackSpeedItem
import settings.PlayerSettings

/**
 * The phone player's settings (written from the settings panel's calls: `PlayerSettingsViewModel` and its analytics
 * take a [PlayerSettings]) over the current session player of [playerController]: the qualities of its video tracks
 * (as the track selector lists them), the viewer's speeds, and the autoplay switch of the controller. A choice goes
 * to the session player; the state follows the player's events. Subtitle tracks are not listed.
 */
internal class SessionPlayerSettings(
    private val playerController: PlayerController,
    private val resourcesProvider: ResourcesProvider,
) : PlayerSettings, Player.Listener {

    /**
     * Idle until the init collection first runs. StateFlow skips a value equal to the current one,
     * so republishing an unchanged state emits nothing.
     */
    private val stateFlow = MutableStateFlow<PlayerSettings.State>(PlayerSettings.State.IdleState)
    override val state: StateFlow<PlayerSettings.State> = stateFlow.asStateFlow()

    /**
     * Kept apart from playerController.player so that the previous player can still be detached
     * when a new one arrives.
     */
    private var player: MediaSessionPlayer? = null
    /**
     * The only copy of the autoplay switch that publishState reads. It is only ever written to the
     * controller, never read back from it.
     */
    private var autoplay = true

    init {
        // The listener moves to each new session player.
        playerController.player.onEach { next ->
            player?.removeListener(this)
            // The old player must lose the listener before it is replaced; otherwise its events
            // would keep republishing state.
            player = next
            next?.addListener(this)
            // Publishing at once makes the state match the new player, or Idle when it is null.
            publishState()
        }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
    }

    override val videoId: String?
        get() = player?.currentMediaItem?.mediaId

    override fun selectQuality(quality: VideoQuality) {
        // Does nothing without a player.
        player?.setPlayerTrack(quality)
    }

    override fun selectSpeed(speed: PlaybackSpeedItem) {
        player?.setPlaybackSpeed(speed.value)
    }

    /**
     * Ignored, which matches the empty subtitleTracks in the ready state.
     */
    override fun selectSubtitleTrack(track: SubtitleTrack) = Unit

    override fun setAutoplay(isEnabled: Boolean) {
        autoplay = isEnabled
        playerController.setAutoplayEnabled(isEnabled)
        // The player sends no event for an autoplay change, so the state is republished here.
        publishState()
    }

    override fun isCasting(): Boolean = false

    /**
     * Called once per batch of events; any change at all rebuilds the whole state.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        publishState()
    }

    private fun publishState() {
        // The local copy of the mutable property allows the null smart cast below.
        val player = player
        // The checks run in order, so a player with an error shows ErrorState even while its state
        // is STATE_IDLE.
        stateFlow.value = when {
            player == null -> PlayerSettings.State.IdleState
            player.playerError != null -> PlayerSettings.State.ErrorState
            // Only STATE_READY and STATE_ENDED reach the ready branch.
            player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_BUFFERING -> PlayerSettings.State.LoadingState
            else -> {
                // The selected quality is the first entry with isTrackSelected, and null when none
                // is.
                val qualities = GetVideoQualitiesInfosUseCase()(player.currentTracks, player.trackSelectionParameters, player.videoSize)
                val speed = player.playbackParameters.speed
                PlayerSettings.State.ReadyState(
                    isLocked = false,
                    qualities = qualities,
                    selectedQuality = qualities.firstOrNull(VideoQualityWithTrackInfo::isTrackSelected),
                    speeds = PlaybackSpeed.regularAvailableSpeeds.map {
                        // An item is selected only on exact float equality with the player's
                        // speed. At 1.5 only a listed 1.5 matches, titled "1.5"; an unlisted speed
                        // selects none.
                        PlaybackSpeedItem(
                            title = if (it == PlaybackSpeed.SPEED_DEFAULT) resourcesProvider.getString(R.string.normal_speed) else it.value.toString(),
                            value = it.value,
                            isSelected = it.value == speed,
                        )
                    },
                    subtitleTracks = emptyList(),
                    hasAutoplay = true,
                    autoplay = autoplay,
                )
            }
        }
    }
}
