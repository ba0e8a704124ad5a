// Written from its caller SeekControls (which names it in its own package): the phone seek controls' chapter title. The
// chapters come from the start's player events holder (the service's half fills it from the play options); the title is
// that of the chapter the position is in, read again on every progress tick of the player.
package ru.renritec.player.main.ui.seek

import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import di.appKoin
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.ui.chaptertitle.renritec.CoreRenritecChapterTitleViewModel
import ru.renritec.player.ui.timebar.common.api.Segment

class RenritecChapterTitleViewModel(player: MediaSessionPlayer) : CoreRenritecChapterTitleViewModel(player) {

    override val segments: StateFlow<List<Segment>> = appKoin().get<RenritecPlayerEventsHolder>().segments
        .map { it.orEmpty().map { segment -> Segment(segment.fromPositionSec, segment.name) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        initializeChapter()
    }

    /** Visible in the idle, buffering, ready and ended states, as the TV's chapter title. */
    override fun updateVisibilityState() {
        titleVisibilityStateInternal.value = player.playbackState in Player.STATE_IDLE..Player.STATE_ENDED
    }

    override fun initAutoUpdateTicker() {
        playbackProvider.progressStateChanged.onEach { updateTitleText() }.launchIn(viewModelScope)
        segments.onEach { updateTitleText() }.launchIn(viewModelScope)
    }
}
