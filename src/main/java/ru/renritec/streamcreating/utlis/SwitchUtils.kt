/*
 * Builds the Material switch colors from the current theme. The checked thumb and track both use
 * the extended accent color, the unchecked thumb is white, and the disabled unchecked parts are
 * blended onto the surface color. It reads theme values, so it must be called during composition.
 */
package ru.renritec.streamcreating.utlis

import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.compositeOver
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.getExtendedColors

@Composable
fun getSwitchStyleColors(): SwitchColors {
    val checkedThumbColor = MaterialTheme.getExtendedColors().accent
    val checkedTrackColor = checkedThumbColor
    val uncheckedThumbColor = RenritecColor.white
    val uncheckedTrackColor = MaterialTheme.getExtendedColors().neutral600to200
    // compositeOver turns translucent white into the single color it would show over the surface.
    val disabledUncheckedThumbColor = RenritecColor.white
        .copy(alpha = 0.7f)
        .compositeOver(MaterialTheme.colors.surface)
    val disabledUncheckedTrackColor = MaterialTheme.getExtendedColors().neutral200to600
        .copy(alpha = 0.1f)
        .compositeOver(MaterialTheme.colors.surface)

    // The checked track is drawn at half alpha, so it looks lighter than the thumb of the same
    // color, while the unchecked track keeps full alpha.
    return SwitchDefaults.colors(
        checkedThumbColor = checkedThumbColor,
        checkedTrackColor = checkedTrackColor,
        checkedTrackAlpha = 0.5f,
        uncheckedThumbColor = uncheckedThumbColor,
        uncheckedTrackColor = uncheckedTrackColor,
        uncheckedTrackAlpha = 1.0f,
        disabledUncheckedThumbColor = disabledUncheckedThumbColor,
        disabledUncheckedTrackColor = disabledUncheckedTrackColor,
    )
}
