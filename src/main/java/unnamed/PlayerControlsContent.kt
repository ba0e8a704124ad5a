/*
 * Key releases on a focusable box drive playback: Center or Enter flips between play and pause,
 * and Back runs the callback. The box also draws the play/pause indicator from the player's
 * playing flag as read during composition.
 */
package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.tv.tempui.PlayPauseIndicator
import ru.renritec.player.ui.playpause.common.viewmodel.PlayPauseViewModel

/**
 * The focusable play/pause control inside the TV player's controls (written from TvPlayerFragment):
 * it takes focus through [focusRequester] when shown; Center/Enter toggles playback, Back calls
 * [onBack].
 */
@Composable
fun PlayerControlsContent(
    player: MediaSessionPlayer,
    focusRequester: FocusRequester,
    config: PlayerScreenConfig,
    onBack: () -> Unit,
) {
    Box(
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusable()
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyUp) return@onKeyEvent false
                // Key-down events were already returned as unhandled, so each press acts once, on
                // release.
                when (event.key) {
                    Key.DirectionCenter, Key.Enter -> {
                        // The flag is read at the moment of the key release, so the press always
                        // moves to the opposite of the current state.
                        if (player.isPlaying) player.pause() else player.play()
                        true
                    }
                    // Returning true consumes Back, so it does not travel further once onBack has
                    // run.
                    Key.Back -> {
                        onBack()
                        true
                    }
                    else -> false
                }
            },
    ) {
        PlayPauseIndicator(
            if (player.isPlaying) PlayPauseViewModel.PlayingState.Playing else PlayPauseViewModel.PlayingState.Paused
        )
    }
    // Keyed on the requester, so focus is asked for once when the control enters composition and
    // again only if a different requester is passed. The effect runs after composition, when the
    // box already carries the requester.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }
}
