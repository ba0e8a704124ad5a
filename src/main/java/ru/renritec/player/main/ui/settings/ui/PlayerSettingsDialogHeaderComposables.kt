package ru.renritec.player.main.ui.settings.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import f0.d_2
import ru.renritec.uikit.theme.extendedColors

/**
 * Decorative icon with no content description, tinted with the theme icon color.
 */
val secondIconLambda: @Composable () -> Unit = {
    Icon(
        painter = d_2.a(2131231267),
        contentDescription = null,
        tint = extendedColors().iconTint()
    )
}
