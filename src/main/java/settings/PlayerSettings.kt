package settings

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.plugin.renritec.trackselector.domain.model.SubtitleTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality

/**
 * The player settings the phone player's settings panel shows and changes (written from its callers,
 * `PlayerSettingsViewModel` and `PlayerSettingsAnalyticsTracker`): the current player's qualities, speeds and
 * subtitle tracks in [state], and the choices the panel hands back.
 */
interface PlayerSettings {

    val state: StateFlow<State>

    /** The current video's id, null without one. */
    val videoId: String?

    fun selectQuality(quality: VideoQuality)

    fun selectSpeed(speed: PlaybackSpeedItem)

    fun selectSubtitleTrack(track: SubtitleTrack)

    fun setAutoplay(isEnabled: Boolean)

    /** Whether the video plays on a cast device. */
    fun isCasting(): Boolean

    sealed interface State {
        data object IdleState : State
        data object LoadingState : State
        data object ErrorState : State

        data class ReadyState(
            val isLocked: Boolean,
            val qualities: List<VideoQuality>,
            val selectedQuality: VideoQuality?,
            val speeds: List<PlaybackSpeedItem>,
            val subtitleTracks: List<SubtitleTrack>,
            val hasAutoplay: Boolean,
            val autoplay: Boolean,
            /** Whether the settings are hidden from the viewer (the analytics count only shown ones). */
            val isHidden: Boolean = false,
        ) : State
    }
}
