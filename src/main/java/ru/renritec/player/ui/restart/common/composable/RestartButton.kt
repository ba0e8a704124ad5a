package ru.renritec.player.ui.restart.common.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import ru.renritec.player.ui.restart.common.viewmodel.RestartViewModel
import ru.renritec.player.core.player.Player

/**
 * Implementation of restart button.
 *
 * @param player player instance
 * @param icon [@DrawableResource][DrawableRes] icon resource id
 * @param modifier modifier to apply to this layout node
 * @param restartViewModel view model for restart view
 * @param interactionSource an [MutableInteractionSource] representing
 * the stream of [androidx.compose.foundation.interaction.Interaction]s
 * being emitted by this restart button or some other button associated with this restart button.
 * @param onClick action on click
 */
@Composable
fun RestartButton(
    player: Player,
    @DrawableRes icon: Int,
    iconSize: Dp,
    modifier: Modifier = Modifier,
    restartViewModel: RestartViewModel,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit = {},
) {
    // With a null contentDescription, accessibility services do not announce the image as a
    // labelled control.
    Image(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier
            .size(iconSize)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    restartViewModel.onClick()
                    onClick()
                },
            ),
    )
}
