package ru.renritec.uikit.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Written from its callers (the description plugin's panel and fullscreen buttons): the theme colours
 * they read by role. Icons take the extended palette's tint on background, labels the current
 * content colour.
 */
object RenritecColors {

    @Composable
    @ReadOnlyComposable
    fun iconTint(): Color = LocalExtendedColors.current.tintOnBackground

    @Composable
    @ReadOnlyComposable
    fun contentColor(): Color = LocalContentColor.current
}
