/*
 * Draws a white 50 dp icon for a playing state, with no content description, so accessibility
 * services get no label for it.
 */
package ru.renritec.player.tv.tempui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.player.tv.R
import ru.renritec.player.ui.playpause.common.viewmodel.PlayPauseViewModel

@Composable
internal fun PlayPauseIndicator(
    playingState: PlayPauseViewModel.PlayingState
) {
    Icon(
        painter = painterResource(
            when (playingState) {
                is PlayPauseViewModel.PlayingState.Playing -> R.drawable.ic_player_pause
                else -> R.drawable.ic_player_play
            }
        ),
        contentDescription = null,
        modifier = Modifier.size(50.dp),
        tint = Color.White
    )
}
