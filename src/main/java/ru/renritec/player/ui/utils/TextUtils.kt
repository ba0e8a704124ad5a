package ru.renritec.player.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit

/**
 * Компенсирует масштаб размера текста, заданный в настройках доступности.
 *
 * @see TextUnit
 */
@Composable
fun TextUnit.ignoreFontScale(): TextUnit {
    val scale = LocalDensity.current.fontScale
    // Example: 16.sp at fontScale 1.5 becomes about 10.67.sp, rendering like 16sp.
    return this / scale
}
