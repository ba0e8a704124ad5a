/*
 * Shows the total media duration as text, ignoring the current position. Its visibility flow is
 * true in the idle, buffering, ready and ended playback states and is recomputed on each playback
 * state change. Both flows are seeded when the object is built.
 */
package ru.renritec.player.tv.tempui.timebar.progress

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.ui.progresstext.common.viewmodel.ProgressTextViewModel

class TotalProgressTextViewModel(player: MediaSessionPlayer) : ProgressTextViewModel(player), Player.Listener {
    override val progressVisibilityStateInternal = MutableStateFlow(calculateVisibilityStateAlternative())
    override val progressVisibilityState = progressVisibilityStateInternal.asStateFlow()
    override val progressStateInternal = MutableStateFlow(calculateProgressState())
    override val progressState = progressStateInternal.asStateFlow()

    /**
     * Any of the four standard playback states gives true; only a value outside them gives false.
     */
    private fun calculateVisibilityStateAlternative(): Boolean {
        val playbackState = player.playbackState
        val isVisible = when (playbackState) {
            Player.STATE_IDLE -> true
            Player.STATE_BUFFERING -> true
            Player.STATE_READY -> true
            Player.STATE_ENDED -> true
            else -> false
        }

        return isVisible
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        progressVisibilityStateInternal.value = calculateVisibilityStateAlternative()
    }

    /**
     * currentMillis is ignored, so the text changes only when the total changes.
     */
    override fun calculateTime(currentMillis: Long, totalMillis: Long): String {
        return playerUiTimeFormatter.format(totalMillis)
    }
}
