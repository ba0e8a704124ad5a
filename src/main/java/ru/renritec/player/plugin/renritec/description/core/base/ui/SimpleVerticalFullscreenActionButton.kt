/*
 * Draws a compact fullscreen action button from either a drawable resource or an ImageVector, plus
 * a preview of the vector form. Both overloads center a 28 dp IconButton inside a 56 by 48 dp box,
 * so the caller's modifier places the box while the clickable button keeps its own size.
 */
package ru.renritec.player.plugin.renritec.description.core.base.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.RenritecColors

/**
 * The caller's iconModifier comes before size(24.dp), so the icon is drawn at 24 dp inside the 28
 * dp button, and tint can replace the theme's icon tint.
 */
@Composable
fun SimpleVerticalFullscreenActionButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    @DrawableRes imageResId: Int,
    onClick: () -> Unit = {},
    isEnabled: Boolean = true,
    tint: Color = RenritecColors.iconTint()
) {
    // The 56 by 48 dp size is appended after the caller's modifier chain.
    Box(modifier.size(56.dp, 48.dp)) {
        // Centering leaves (56 − 28) / 2 = 14 dp on the left and right and (48 − 28) / 2 = 10 dp
        // above and below.
        androidx.compose.material.IconButton(
            onClick = onClick,
            modifier = Modifier.size(28.dp).align(Alignment.Center),
            enabled = isEnabled
        ) {
            // With a null contentDescription, the icon gives accessibility services no label.
            Icon(
                painterResource(imageResId),
                contentDescription = null,
                modifier = iconModifier.size(24.dp),
                tint = tint
            )
        }
    }
}

/**
 * Unlike the drawable overload, this one always uses RenritecColors.iconTint() and draws the icon at
 * 28 dp, filling the button.
 */
@Composable
internal fun SimpleVerticalFullscreenActionButton(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    onClick: () -> Unit = {},
    isEnabled: Boolean = true,
) {
    Box(modifier.size(56.dp, 48.dp)) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(28.dp).align(Alignment.Center),
            enabled = isEnabled
        ) {
            Icon(
                imageVector,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = RenritecColors.iconTint()
            )
        }
    }
}

@Preview
@Composable
fun SimpleVerticalFullscreenActionButtonPreview() {
    RenritecThemeDayNight {
        // This preview uses the ImageVector overload with the Close icon and an empty click
        // handler.
        SimpleVerticalFullscreenActionButton(
            imageVector = Icons.Filled.Close,
            onClick = {},
        )
    }
}
