/*
 * Holds a reusable composable lambda that draws the outline clear icon.
 */
package ru.renritec.player.main.ui.settings.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.renritec.player.main.R
import ru.renritec.uikit.theme.RenritecColors

/**
 * It has no content description, so accessibility services skip it, and it uses the theme's icon
 * tint.
 */
val firstIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_outline_clear_24),
        contentDescription = null,
        tint = RenritecColors.iconTint()
    )
}
