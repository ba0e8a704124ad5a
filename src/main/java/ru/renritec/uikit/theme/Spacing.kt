/*
 * Holds the theme's spacing scale as a set of Dp values, each with a default, so a theme can
 * override single entries by name through the constructor or copy.
 */
package ru.renritec.uikit.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Some entries share a value, such as smallLarge and medium at 16.dp; changing one default leaves
 * the other as it is.
 */
data class Spacing(
    val default: Dp = 0.dp,
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val smallLarge: Dp = 16.dp,
    val medium: Dp = 16.dp,
    val mediumLarge: Dp = 32.dp,
    val large: Dp = 32.dp,
    val extraLarge: Dp = 64.dp,
    val mediumLargeWithout16dp: Dp = 16.dp,
    val bottomButtonPadding: Dp = 32.dp,
    val textFieldIconPaddingHorizontal: Dp = 16.dp,
    val textFieldIconPaddingVertical: Dp = 14.dp,
    // The kids theme's set: separations by their names, the screen's side and inner paddings.
    val separation8: Dp = 8.dp,
    val separation12: Dp = 12.dp,
    val separation16: Dp = 16.dp,
    val separation24: Dp = 24.dp,
    val separation32: Dp = 32.dp,
    val separation48: Dp = 48.dp,
    val separation56: Dp = 56.dp,
    val separation64: Dp = 64.dp,
    val screenSide: Dp = 16.dp,
    val screenInner: Dp = 8.dp,
)
