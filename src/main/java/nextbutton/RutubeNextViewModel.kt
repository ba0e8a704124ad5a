package nextbutton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.ui.next.common.viewmodel.NextViewModel

/**
 * The next button's view model, written from its callers RenritecNextButton and PlaybackControls: shown while the
 * player is not idle; active when a next video follows (a click moves to it), enabled for a lone video (a click seeks
 * forward in it), disabled on the last of several.
 */
open class RutubeNextViewModel(playbackProvider: PlaybackProvider) : NextViewModel(playbackProvider) {

    enum class PlaybackStatus { Active, Enabled, Disabled }

    override val buttonVisibilityStateInternal = MutableStateFlow(calculateVisibilityState())
    override val buttonStateInternal = MutableStateFlow(calculateButtonState())

    private val status = MutableStateFlow(buttonStateInternal.value.toStatus())

    val isEnabled: StateFlow<Boolean> = buttonVisibilityStateInternal
    val playbackStatus: StateFlow<PlaybackStatus> = status

    override fun updateButtonState() {
        super.updateButtonState()
        status.value = buttonStateInternal.value.toStatus()
    }

    override fun processClickEvent() = player.seekToNextMediaItem()

    override fun processRewindEvent() = player.seekForward()

    private fun ButtonState.toStatus() = when (this) {
        ButtonState.TrackSwitch -> PlaybackStatus.Active
        ButtonState.Rewind -> PlaybackStatus.Enabled
        ButtonState.Disabled -> PlaybackStatus.Disabled
    }
}
