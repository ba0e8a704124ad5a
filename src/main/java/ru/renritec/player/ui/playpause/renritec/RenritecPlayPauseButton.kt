/*
 * Draws a single play/pause toggle driven by PlayPauseViewModel. One state flow picks the icon,
 * another decides whether the button shows at all, and a tap is passed back to viewModel.onClick.
 * When the button is hidden, a Spacer of the same size can hold its slot so the surrounding layout
 * does not shift.
 */
package ru.renritec.player.ui.playpause.renritec

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Indication
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.player.ui.playpause.common.viewmodel.PlayPauseViewModel

/**
 * iconSize is a plain Float that is turned into dp. The default ripple is unbounded with a radius
 * of half the icon, so the default 44 gives a 22 dp ripple.
 */
@Composable
fun RenritecPlayPauseButton(
    modifier: Modifier = Modifier,
    iconSize: Float = 44f,
    @DrawableRes playIcon: Int = R.drawable.ic_renritec_play_button,
    @DrawableRes pauseIcon: Int = R.drawable.ic_renritec_pause_button,
    viewModel: PlayPauseViewModel,
    indication: Indication? = ripple(
        bounded = false,
        radius = (iconSize / 2).dp,
    ),
    isNeedKeepLayoutIfButtonNotVisible: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Both flows are collected separately, so a change in either one recomposes the button.
    val state = viewModel.internalPlayingState.collectAsState()
    val isVisible = viewModel.internalButtonVisibilityState.collectAsState()

    if (isVisible.value) {
        // The icon shows the action a tap will perform: Paused shows play and Playing shows pause.
        // This when has no else branch, so any new PlayingState must be handled here before the
        // code compiles.
        val icon = when (state.value) {
            PlayPauseViewModel.PlayingState.Paused -> playIcon
            PlayPauseViewModel.PlayingState.Playing -> pauseIcon
        }
        // The animation is keyed on the drawable id, so a transition runs only when the chosen
        // icon actually changes.
        AnimatedContent(
            targetState = icon,
            modifier = modifier,
        ) { targetState ->
            Image(
                painter = painterResource(targetState),
                contentDescription = "RenritecPlayPauseButton",
                modifier = modifier
                    .size(iconSize.dp)
                    .clickable(
                        interactionSource,
                        indication = indication,
                        onClick = viewModel::onClick,
                    ),
            )
        }
    } else if (isNeedKeepLayoutIfButtonNotVisible) {
        // keep space
        Spacer(
            modifier = modifier.size(iconSize.dp),
        )
    }
}
