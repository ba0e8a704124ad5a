/*
 * Holds a reusable composable lambda that draws an untitled icon.
 */
package ru.renritec.player.main.ui.settings.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.renritec.uikit.theme.RenritecColors

/**
 * Loads the drawable by numeric resource ID and tints it with the theme's icon tint.
 */
val secondIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(2131231267),
        contentDescription = null,
        tint = RenritecColors.iconTint()
    )
}
