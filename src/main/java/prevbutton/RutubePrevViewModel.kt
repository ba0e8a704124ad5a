package prevbutton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.ui.prev.common.viewmodel.PrevViewModel

/**
 * The previous button's view model, written from its callers RenritecPrevButton and PlaybackControls: shown while the
 * player is not idle; active when a video comes before (a click moves to it), enabled for a lone video (a click seeks
 * back in it), disabled on the first of several.
 */
open class RutubePrevViewModel(playbackProvider: PlaybackProvider) : PrevViewModel(playbackProvider) {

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

    override fun processClickEvent() = player.seekToPreviousMediaItem()

    override fun processRewindEvent() = player.seekBack()

    private fun ButtonState.toStatus() = when (this) {
        ButtonState.TrackSwitch -> PlaybackStatus.Active
        ButtonState.Rewind -> PlaybackStatus.Enabled
        ButtonState.Disabled -> PlaybackStatus.Disabled
    }
}
