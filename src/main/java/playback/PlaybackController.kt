package playback

import kotlinx.coroutines.flow.Flow

/**
 * Drives the mobile player's playback as its screens do (written from the callers: the shorts
 * player fragment marks playback active on start and inactive on stop and dispatches its close
 * event; the player fragment reads a session's end screen and playing state).
 */
interface PlaybackController {

    /** True while the player plays. */
    val isPlaying: Flow<Boolean>

    /** The end screen shown at the end of the video, null while none is shown. */
    val endScreen: Flow<EndScreen?>

    fun setActive(isActive: Boolean)

    fun dispatch(event: PlaybackEvent)

    /** An end screen shown when the video ends. */
    interface EndScreen
}
