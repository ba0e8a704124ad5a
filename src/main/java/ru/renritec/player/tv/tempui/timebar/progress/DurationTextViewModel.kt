/*
 * Keeps a formatted duration string for the player's current item and updates it from player
 * callbacks. An empty string means the duration is unknown. An item transition clears it, and it
 * is filled again on a metadata change, on reaching the ready state, or when the UI calls
 * onResumed. The listener is added at construction and removed in onCleared.
 */
package ru.renritec.player.tv.tempui.timebar.progress

import androidx.lifecycle.ViewModel
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.tv.tempui.TvPlayerUiTimeFormatter
import ru.renritec.player.ui.utils.time.PlayerUiTimeFormatter

class DurationTextViewModel(
    private val player: MediaSessionPlayer,
    private val playerUiTimeFormatter: PlayerUiTimeFormatter = TvPlayerUiTimeFormatter
) : ViewModel(), Player.Listener {

    /**
     * Computed during construction before init adds the listener, so the first value reflects the
     * player's state at that moment.
     */
    private val durationInternal = MutableStateFlow(calculateDurationState())
    val durationState: StateFlow<String> = durationInternal.asStateFlow()

    init {
        player.addListener(this)
    }

    override fun onCleared() {
        player.removeListener(this)
    }

    fun onResumed() {
        if (durationInternal.value.isEmpty()) {
            durationInternal.value = calculateDurationState()
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        durationInternal.value = calculateDurationState()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Fills only an empty value, so later READY states leave an existing duration unchanged.
        if (playbackState == Player.STATE_READY && durationInternal.value.isEmpty()) {
            durationInternal.value = calculateDurationState()
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        durationInternal.value = ""
    }

    /**
     * C.TIME_UNSET becomes an empty string, which the other methods read as "not known yet".
     */
    private fun calculateDurationState(): String {
        val duration = player.contentDuration
        return if (duration != C.TIME_UNSET) {
            playerUiTimeFormatter.format(duration)
        } else {
            ""
        }
    }
}
