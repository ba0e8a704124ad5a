/*
 * Converts a Dp to pixels with the current composition density, recomputing only when the density
 * or the Dp value changes.
 */
package ru.renritec.uikit.tv.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Dp.rememberPxValueOf(): Float {
    val density = LocalDensity.current
    return remember(density, this) {
        with(density) { this@rememberPxValueOf.toPx() }
    }
}
