/*
 * Renders one Material Switch fixed in the unchecked state and one fixed in the checked state, and
 * both use the same colors from the theme.
 */
package ru.renritec.uikit.view.switch_

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.renritec.uikit.theme.extendedColors

@Composable
private fun Disabled() {
    // The checked track uses the accent color at 0.38 alpha, so it looks lighter than the accent
    // thumb. The unchecked track keeps its gray at full alpha.
    val colors = SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.extendedColors.accent,
        checkedTrackColor = MaterialTheme.extendedColors.accent,
        checkedTrackAlpha = 0.38f,
        uncheckedThumbColor = MaterialTheme.extendedColors.primaryGrayFg,
        uncheckedTrackColor = MaterialTheme.extendedColors.primaryGrayBg,
        uncheckedTrackAlpha = 1f,
    )
    // checked is a constant and the wrapped lambda is empty, so taps never change what is shown.
    Switch(
        checked = false,
        onCheckedChange = SwitchMaterialOldOnCheckedChange {},
        modifier = Modifier,
        colors = colors,
    )
}

@Composable
private fun Enabled() {
    val colors = SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.extendedColors.accent,
        checkedTrackColor = MaterialTheme.extendedColors.accent,
        checkedTrackAlpha = 0.38f,
        uncheckedThumbColor = MaterialTheme.extendedColors.primaryGrayFg,
        uncheckedTrackColor = MaterialTheme.extendedColors.primaryGrayBg,
        uncheckedTrackAlpha = 1f,
    )
    Switch(
        checked = true,
        onCheckedChange = SwitchMaterialOldOnCheckedChange {},
        modifier = Modifier,
        colors = colors,
    )
}
