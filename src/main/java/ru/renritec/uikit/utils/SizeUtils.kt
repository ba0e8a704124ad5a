/*
 * Converts sizes between units. The px extensions scale values by the system display density, and
 * the composables read density, font scale and screen width from the current composition.
 */
package ru.renritec.uikit.utils

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

val Int.px: Int get() = this.toFloat().px.toInt()
val Float.px: Float get() = this * Resources.getSystem().displayMetrics.density

@Composable
fun dpToSp(dp: Dp): TextUnit = LocalDensity.current.run { dp.toSp() }

@Composable
fun ignoreFontScale(textUnit: TextUnit): TextUnit {
    val fontScale = LocalDensity.current.fontScale
    // Dividing by fontScale cancels the user's font scaling: 16.sp at scale 1.25 becomes 12.8.sp,
    // which renders as 16sp would at scale 1.
    return textUnit / fontScale
}

@Composable
fun isSmallScreen(): Boolean {
    return LocalConfiguration.current.smallestScreenWidthDp <= 360
}
