/*
 * Draws the restart icon as a clickable image controlled by RestartViewModel. Visibility comes
 * from the view model's buttonVisibilityState, and taps go to its onClick.
 */
package ru.renritec.player.plugin.renritec.endscreen.ui.views.restart

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.player.ui.restart.common.viewmodel.RestartViewModel
import ru.renritec.player.plugin.renritec.R

/**
 * Callers can pass their own interaction source to observe press state; otherwise one is
 * remembered across recompositions.
 */
@Composable
internal fun RestartButton(
    modifier: Modifier = Modifier,
    restartViewModel: RestartViewModel,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // collectAsState recomposes this function on each emission. The early return drops the image
    // from composition, so a hidden button takes no space and takes no taps.
    val isVisible by restartViewModel.buttonVisibilityState.collectAsState()
    if (!isVisible) return

    // This value sizes only the ripple, not the image: 56.dp / 2 gives a 28dp radius, which is a
    // 56dp circle.
    val iconSize = 56

    // Because contentDescription is null, accessibility services get no label for this icon.
    Image(
        painter = painterResource(id = R.drawable.vic_restart),
        contentDescription = null,
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = iconSize.dp / 2,
                ),
                onClick = restartViewModel::onClick
            ),
    )

}
