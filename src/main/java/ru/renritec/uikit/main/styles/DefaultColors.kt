/*
 * Builds the SwitchColors used by the kit's switches from the current theme's extended colours and
 * a fixed white thumb; it is composable because it reads MaterialTheme during composition.
 */
package ru.renritec.uikit.main.styles

import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

/**
 * The checked track reuses the accent at 38% alpha so the solid accent thumb stands out; the
 * unchecked track stays fully opaque grey.
 */
@Composable
fun getSwitchStyleColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = MaterialTheme.extendedColors.accent,
    checkedTrackColor = MaterialTheme.extendedColors.accent,
    checkedTrackAlpha = 0.38f,
    uncheckedThumbColor = RenritecColor.white,
    uncheckedTrackColor = MaterialTheme.extendedColors.primaryGrayBg,
    uncheckedTrackAlpha = 1.0f,
)
