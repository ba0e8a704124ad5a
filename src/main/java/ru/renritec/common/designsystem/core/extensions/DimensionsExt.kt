/*
 * Scales a Float by the current composition's screen density, raw or rounded to whole pixels, so
 * these getters only work inside composables.
 */
package ru.renritec.common.designsystem.core.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.roundToInt

public val density: Float
    @Composable
    get() = LocalDensity.current.density

public val Float.toPx: Float
    @Composable
    get() = this * density

public val Float.roundToPx: Int
    @Composable
    get() = (this * density).roundToInt()
