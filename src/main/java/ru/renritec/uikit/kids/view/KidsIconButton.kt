/*
 * Wraps a Material IconButton around a drawable resource, adding outer padding that defaults to
 * theme spacing values and an optional tint.
 */
package ru.renritec.uikit.kids.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import ru.renritec.uikit.theme.spacing

@Composable
fun KidsIconButton(
    @DrawableRes iconRes: Int,
    iconTint: Color = Color.Unspecified,
    onClick: () -> Unit,
    vertical: Dp = MaterialTheme.spacing.small,
    horizontal: Dp = MaterialTheme.spacing.mediumLarge,
    modifier: Modifier = Modifier
) {
    // The padding is chained after the caller's modifier, so it applies inside any size or
    // background the caller set.
    IconButton(
        onClick = onClick,
        modifier = modifier.padding(horizontal = horizontal, vertical = vertical)
    ) {
        // The default Color.Unspecified tint leaves the drawable's own colors unchanged.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = iconTint
        )
    }
}
