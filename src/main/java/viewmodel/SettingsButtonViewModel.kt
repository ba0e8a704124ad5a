package viewmodel

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel

/**
 * The player's settings button's view model, written from its caller SettingsButton (isVisible): the button shows
 * while the player has a video loaded, not while it is idle.
 */
class SettingsButtonViewModel(playbackProvider: PlaybackProvider) : PlaybackComponentWithListenerViewModel(playbackProvider) {

    private val visible = MutableStateFlow(player.playbackState != Player.STATE_IDLE)

    val isVisible: StateFlow<Boolean> = visible

    override fun onPlaybackStateChanged(playbackState: Int) {
        visible.value = playbackState != Player.STATE_IDLE
    }
}
