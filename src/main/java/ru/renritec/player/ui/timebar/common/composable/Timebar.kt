/*
 * Helpers shared by the timebar composables: a default thumb spring, a tap-to-progress mapping and
 * named aliases over MutableState values.
 */
package ru.renritec.player.ui.timebar.common.composable

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

internal val defaultTimebarThumbAnimation: SpringSpec<Float> = spring()

internal fun calculateTapCoordinatesToProgress(
    size: Size,
    additionalHorizontalTouchAreaPx: Float,
    tapPosition: Offset,
    maxProgress: Long
): Long {
    // Removes the extra touch padding on both sides, then scales: width 340, padding 20 and x 170
    // give 150 / 300 * 60000 = 30000; taps inside the padding fall below 0 or above maxProgress.
    return ((tapPosition.x - additionalHorizontalTouchAreaPx) / (size.width - (additionalHorizontalTouchAreaPx * 2)) * maxProgress).toLong()
}

internal inline var MutableState<Long>.tapPosition: Long
    get() = this.value
    set(value) { this.value = value }

internal inline var MutableState<Boolean>.isDragging: Boolean
    get() = this.value
    set(value) { this.value = value }

internal inline var MutableState<Long>.thumbPosition: Long
    get() = this.value
    set(value) { this.value = value }
