// Written from its caller SeekControls: the phone timebar's progress text, "position / duration" of the player's
// content in the player UI's time format, shown while the player is not idle (the base view model's rules).
package ru.renritec.player.main.ui.seek

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.ui.progresstext.common.viewmodel.ProgressTextViewModel
import ru.renritec.player.ui.utils.time.PlayerUiTimeFormatter

class RenritecProgressTextViewModel(player: MediaSessionPlayer) : ProgressTextViewModel(player) {

    override val progressStateInternal: MutableStateFlow<ProgressState> = MutableStateFlow(ProgressState.Unknown)
    override val progressVisibilityStateInternal: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val progressState: StateFlow<ProgressState> = progressStateInternal.asStateFlow()
    override val progressVisibilityState: StateFlow<Boolean> = progressVisibilityStateInternal.asStateFlow()

    init {
        playerUiTimeFormatter = PlayerUiTimeFormatter.DEFAULT
        progressVisibilityStateInternal.value = calculateVisibilityState()
        progressStateInternal.value = calculateProgressState()
    }
}
