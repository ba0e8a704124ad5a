/*
 * Draws a top-bar help icon that calls onClick when tapped, with its size and tint taken from the
 * theme.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * When enabled is false the icon still shows but ignores taps; the null contentDescription leaves
 * it without a spoken label.
 */
@Composable
fun TopBarHelpItem(
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // The ripple is unbounded, so it can spread past the icon's bounds; the remembered interaction
    // source persists across recompositions.
    Icon(
        painter = painterResource(R.drawable.ic_hint_m),
        contentDescription = null,
        modifier = Modifier
            .size(YooTheme.dimens.iconSize)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                enabled = enabled,
                onClick = onClick
            )
            .testTag("HelpItemTestTags.helpButton"),
        tint = YooTheme.colors.icon.primary
    )
}
