// Written from its caller SeekControls: the phone timebar's view model. It keeps the player's position, duration and
// buffered position for the bar (with the current video's chapters) and seeks the player where the bar is let go.
package ru.renritec.player.main.ui.seek

import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.Player
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel
import ru.renritec.player.mediasession.MediaSessionPlayer
import di.appKoin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.ui.timebar.common.api.Segment

class RenritecTimebarViewModel(
    player: MediaSessionPlayer,
    val isMinimal: Boolean,
) : PlaybackComponentWithListenerViewModel(player) {

    /** Position, duration and buffered position in milliseconds; the duration is 0 while unknown. */
    data class State(val positionMs: Long, val durationMs: Long, val bufferedMs: Long)

    private val stateInternal = MutableStateFlow(calculateState())
    val state: StateFlow<State> = stateInternal.asStateFlow()

    /** The current video's chapters (starts in whole seconds), from the start's player events holder the service fills. */
    val segments: StateFlow<ImmutableList<Segment>> = appKoin().get<RenritecPlayerEventsHolder>().segments
        .map { it.orEmpty().map { segment -> Segment(segment.fromPositionSec, segment.name) }.toImmutableList() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf())

    init {
        playbackProvider.progressStateChanged.onEach { stateInternal.value = calculateState() }.launchIn(viewModelScope)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        stateInternal.value = calculateState()
    }

    /** Seeks the player to [positionMs], kept inside the video. */
    fun seekTo(positionMs: Long) {
        val duration = stateInternal.value.durationMs
        val position = if (duration > 0) positionMs.coerceIn(0, duration) else positionMs.coerceAtLeast(0)
        player.seekTo(position)
        stateInternal.value = stateInternal.value.copy(positionMs = position)
    }

    private fun calculateState(): State {
        val duration = player.contentDuration.takeIf { it != C.TIME_UNSET && it > 0 } ?: 0L
        return State(player.currentPosition.coerceAtLeast(0), duration, player.contentBufferedPosition.coerceAtLeast(0))
    }
}
