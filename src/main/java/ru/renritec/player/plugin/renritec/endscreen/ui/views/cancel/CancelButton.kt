/*
 * Draws a close icon as a clickable image that calls the given callback, shows an unbounded
 * circular ripple on press and carries the "button_cancel" tag for lookup by UI automation.
 */
package ru.renritec.player.plugin.renritec.endscreen.ui.views.cancel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.appium.appiumTag as tag
import ru.renritec.player.plugin.renritec.endscreen.R

/**
 * interactionSource defaults to one remembered at the call site, and a caller can pass its own to
 * observe press state.
 */
@Composable
public fun CancelButton(
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Half of this, 28 dp, becomes the ripple radius, so the unbounded ripple draws a 56 dp circle
    // centred on the image whatever the icon's own size.
    val buttonSize = 56.dp
    Image(
        painter = painterResource(R.drawable.ic_rounded_close_xxl),
        contentDescription = null,
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = buttonSize / 2,
                ),
                onClick = onClick,
            )
            .tag("button_cancel"),
    )
}
