/*
 * Draws the next-track icon as a tappable image driven by two view model states: isEnabled sets
 * visibility, and playbackStatus decides whether taps reach viewModel.onClick. Both are collected
 * as Compose state, so a change in either recomposes the button.
 */
package ru.renritec.player.ui.next.renritec

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nextbutton.RutubeNextViewModel
import nextbutton.RutubeNextViewModel.PlaybackStatus

@Composable
fun RenritecNextButton(
    modifier: Modifier = Modifier,
    size: Float = 44F,
    alpha: Float = 0.5F,
    iconRes: Int = R.drawable.renritec_ic_next,
    viewModel: RutubeNextViewModel,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val isEnabled by viewModel.isEnabled.collectAsState()
    // Active and Enabled both allow taps; only Disabled blocks them, and there is no else branch
    // to catch other values.
    val canClick = when (viewModel.playbackStatus.collectAsState().value) {
        PlaybackStatus.Active, PlaybackStatus.Enabled -> true
        PlaybackStatus.Disabled -> false
    }
    val painter = painterResource(iconRes)
    // Hidden when disabled, dimmed while not clickable
    val btnAlpha = when {
        // Checked first, so hiding wins over clickability, but taps still follow canClick alone.
        // With default alpha, isEnabled true and Disabled status draw the icon at 0.5.
        !isEnabled -> 0F
        canClick -> 1F
        else -> alpha
    }
    // Clickable follows padding, so with the default size 44 the touch area is the inner 32dp
    // square, not the full 44dp box.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .size(size.dp)
            .padding(6.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(radius = (size / 2).dp),
                enabled = canClick,
                onClick = viewModel::onClick
            ),
        alpha = btnAlpha
    )
}
