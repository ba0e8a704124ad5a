package playpausebutton

import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.ui.playpause.common.viewmodel.PlayPauseViewModel

/**
 * The phone player's play/pause button's view model, written from its caller PlaybackControls: the icon follows the
 * player's playing state, the button shows while the player is ready or ended (the base view model's rules).
 */
class PlayPauseButtonViewModel(playbackProvider: PlaybackProvider) : PlayPauseViewModel(playbackProvider) {

    override val internalPlayingState = MutableStateFlow(calculatePlayingState())

    override val internalButtonVisibilityState = MutableStateFlow(calculateVisibilityState())
}
