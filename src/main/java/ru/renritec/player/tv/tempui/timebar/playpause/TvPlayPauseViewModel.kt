/*
 * Extends the shared play/pause view model for TV. It exposes the playing and button-visibility
 * flows as read-only. On each playback state change it recomputes visibility from the player's
 * current state. After each user play or pause click, it reports the choice through the player's
 * event holder when there is one.
 */
package ru.renritec.player.tv.tempui.timebar.playpause

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder
import ru.renritec.player.ui.playpause.common.viewmodel.PlayPauseViewModel

open class TvPlayPauseViewModel(
    playbackProvider: MediaSessionPlayer,
) : PlayPauseViewModel(playbackProvider) {

    /**
     * Null when the player has no event holder; the click handlers then run only the base action
     * and send no event.
     */
    val playerEventsHolder: RenritecPlayerEventsHolder? = playbackProvider.playerEventsHolder()

    override val internalPlayingState: MutableStateFlow<PlayingState> = MutableStateFlow(calculatePlayingState())
    val playingState: StateFlow<PlayingState> = internalPlayingState.asStateFlow()

    /**
     * Seeded from the player's current state, so the first collector gets the right visibility
     * before any state change arrives.
     */
    override val internalButtonVisibilityState: MutableStateFlow<Boolean> = MutableStateFlow(calculateVisibilityStateAlternative())
    val buttonVisibilityState: StateFlow<Boolean> = internalButtonVisibilityState.asStateFlow()

    // The button stays visible while idle, ready or ended, and hides while buffering
    private fun calculateVisibilityStateAlternative(): Boolean {
        val playbackState = player.playbackState
        return playbackState == Player.STATE_IDLE
                || (playbackState != Player.STATE_BUFFERING
                && (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only visibility is recomputed here and the playing state is left alone; for example,
        // STATE_BUFFERING gives false and STATE_ENDED gives true.
        internalButtonVisibilityState.value = calculateVisibilityStateAlternative()
    }

    override fun onPlayClicked() {
        super.onPlayClicked()
        // The base action runs first, then true marks a user play; a pause click sends false the
        // same way.
        playerEventsHolder?.sendEventToPlayer(RenritecPlayerEvent.PlayPauseChangedByUser(true))
    }

    override fun onPauseClicked() {
        super.onPauseClicked()
        playerEventsHolder?.sendEventToPlayer(RenritecPlayerEvent.PlayPauseChangedByUser(false))
    }
}
