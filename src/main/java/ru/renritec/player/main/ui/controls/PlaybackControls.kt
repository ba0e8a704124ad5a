/*
 * Lays out previous, play/pause and next buttons in a single row, with a fixed gap between each
 * pair. Each button gets its own view model, built from the same playback provider, and an
 * interaction source supplied by the caller, so the caller can observe presses on each button
 * separately.
 */
package ru.renritec.player.main.ui.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import nextbutton.RutubeNextViewModel
import playpausebutton.PlayPauseButtonViewModel
import prevbutton.RutubePrevViewModel
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.ui.next.renritec.RenritecNextButton
import ru.renritec.player.ui.playpause.renritec.RenritecPlayPauseButton
import ru.renritec.player.ui.prev.renritec.RenritecPrevButton

@Composable
internal fun PlaybackControls(
    player: PlaybackProvider,
    modifier: Modifier = Modifier,
    prevButtonInteractionSource: MutableInteractionSource,
    nextButtonInteractionSource: MutableInteractionSource,
    playPauseButtonInteractionSource: MutableInteractionSource,
) {
    Row(
        modifier = modifier,
    ) {
        // The viewModel initializer runs only when the owner has no instance of this class yet, so
        // a different player passed on a later recomposition does not reach an existing view
        // model.
        val prevViewModel = viewModel { RutubePrevViewModel(player) }
        RenritecPrevButton(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(6.dp),
            viewModel = prevViewModel,
            interactionSource = prevButtonInteractionSource,
        )

        // Fixed 54dp gaps set the distance between the side buttons and the central play/pause
        // button.
        Spacer(Modifier.size(54.dp))

        val playPauseViewModel = viewModel { PlayPauseButtonViewModel(player) }
        // Unlike the side buttons, play/pause gets no alignment or padding modifier, so it uses
        // the row's default top alignment while the side buttons are centered vertically.
        RenritecPlayPauseButton(
            iconSize = 56f,
            viewModel = playPauseViewModel,
            interactionSource = playPauseButtonInteractionSource,
        )

        Spacer(Modifier.size(54.dp))

        val nextViewModel = viewModel { RutubeNextViewModel(player) }
        // Uses the same centering and 6dp padding as the previous button, so the row looks
        // symmetric.
        RenritecNextButton(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(6.dp),
            viewModel = nextViewModel,
            interactionSource = nextButtonInteractionSource,
        )
    }
}
