/*
 * Draws a collapse icon that is shown while the view model's visibility flow is true, or always
 * when the caller passes ignoreStateVisibility. A tap first runs the caller's onClick and then
 * calls viewModel.hide(), so the caller's action sees the button still visible. Unless visibility
 * is forced, the button disappears on the recomposition that follows.
 */
package ru.renritec.player.main.ui.info.collapse

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.appium.appiumTag
import ru.renritec.player.main.R

@Composable
fun CollapseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    ignoreStateVisibility: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    viewModel: CollapseViewModel
) {
    val collapseState = viewModel
        .isVisible
        .collectAsState()
        .value
    // Returning before Image emits nothing, so a hidden button takes no layout space. With
    // ignoreStateVisibility true the button stays after hide().
    if (!(collapseState || ignoreStateVisibility)) return

    Image(
        painter = painterResource(id = R.drawable.ic_collapse),
        contentDescription = null,
        modifier = modifier
            .size(CollapseButtonSize)
            .padding(CollapseButtonPadding)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = CollapseButtonSize / 2),
                onClick = {
                    onClick()
                    viewModel.hide()
                }
            )
            .appiumTag("collapse_button"),
        )
}

private val CollapseButtonPadding = 10.dp
private val CollapseButtonSize = 44.dp
