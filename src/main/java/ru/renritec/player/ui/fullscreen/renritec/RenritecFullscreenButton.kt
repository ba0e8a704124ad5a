/*
 * Shows the player's fullscreen toggle icon. It picks one of two drawables from the given
 * FullscreenState and animates between them with AnimatedContent when the state changes. The
 * button never changes the state itself; the caller updates currentState in response to onClick.
 * Two previews render each state with the default icons.
 */
package ru.renritec.player.ui.fullscreen.renritec

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun RenritecFullscreenButton(
    modifier: Modifier = Modifier,
    iconSize: Dp = 44.dp,
    enterDrawableRes: Int = R.drawable.player_full_icon,
    exitDrawableRes: Int = R.drawable.span_renritec_invert_back_icon_free_24,
    currentState: FullscreenState,
    onClick: () -> Unit = {},
) {
    @DrawableRes
    val iconRes = when (currentState) {
        FullscreenState.GoFullscreen -> enterDrawableRes
        FullscreenState.ExitFullscreen -> exitDrawableRes
    }

    // Keyed on the resource id rather than the state, so if both ids are equal, switching state
    // triggers no animation.
    AnimatedContent(
        targetState = iconRes,
        modifier = modifier
    ) { targetIconRes ->
        val painter = painterResource(targetIconRes)
        val navigationClick = remember(onClick) {
            { onClick() }
        }
        val mutableInteractionSource = remember { MutableInteractionSource() }
        // Padding comes after size, so with the default 44dp the icon draws and takes clicks in a
        // 24dp area, while the unbounded ripple reaches 22dp from the centre.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .padding(10.dp)
                .clickable(
                    interactionSource = mutableInteractionSource,
                    indication = ripple(radius = iconSize / 2, bounded = false),
                    onClick = navigationClick
                )
        )
    }
}

@Preview
@Composable
private fun GoFullscreenPreview() {
    RenritecFullscreenButton(
        currentState = FullscreenState.GoFullscreen
    )
}

@Preview
@Composable
private fun ExitFullscreenPreview() {
    RenritecFullscreenButton(
        currentState = FullscreenState.ExitFullscreen
    )
}
