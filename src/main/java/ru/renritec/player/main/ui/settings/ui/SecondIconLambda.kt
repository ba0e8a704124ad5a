package ru.renritec.player.main.ui.settings.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import f0.d_2
import ru.renritec.player.main.R
import ru.renritec.uikit.theme.extendedColors

/**
 * Decorative clear icon, so it has no content description. It is tinted with the theme icon color.
 */
val firstIconLambda: @Composable () -> Unit = {
    Icon(
        painter = d_2.a(R.drawable.ic_outline_clear_24),
        contentDescription = null,
        tint = extendedColors().iconTint()
    )
}
