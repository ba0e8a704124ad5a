package ru.renritec.uikit.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults only; several entries share a value (smallLarge and medium are 16dp), so change each
 * separately.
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
)
