// Written from its callers (the shorts player fragment marks its playback active on start and inactive on stop, and
// dispatches the close event on back); the phone's playback over the shared player controller's session player.
package playback

import androidx.media3.common.Player
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import ru.renritec.player.main.PlayerController

@OptIn(ExperimentalCoroutinesApi::class)
class SessionPlaybackController(private val controller: PlayerController) : PlaybackController {

    private val isActive = MutableStateFlow(false)

    /** The session player plays and its screen is active (between the screen's start and stop). */
    override val isPlaying: Flow<Boolean> = controller.player.flatMapLatest { player ->
        player?.let {
            callbackFlow {
                val listener = object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) { trySend(isPlaying) }
                }
                trySend(it.isPlaying)
                it.addListener(listener)
                awaitClose { it.removeListener(listener) }
            }
        } ?: flowOf(false)
    }.combine(isActive) { isPlaying, isActive -> isPlaying && isActive }

    /** The shorts screen shows no end screen (each short repeats), so none is ever given. */
    override val endScreen: Flow<PlaybackController.EndScreen?> = emptyFlow()

    override fun setActive(isActive: Boolean) {
        this.isActive.value = isActive
    }

    override fun dispatch(event: PlaybackEvent) {
        // Closing releases the session player and hides the player.
        if (event == ClosePlayerEvent) controller.close()
    }
}
