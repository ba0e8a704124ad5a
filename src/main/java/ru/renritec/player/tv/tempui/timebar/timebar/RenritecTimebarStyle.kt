/*
 * Immutable value holding the timebar's colours, thumb radii, line thicknesses and segment
 * spacing.
 */
package ru.renritec.player.tv.tempui.timebar.timebar

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Some defaults come from earlier parameters: the focused thumb, progress and
 * focused-with-progress colours follow thumbColor, and the segment focus fraction is 8.dp / 5.dp =
 * 1.6, so these change with their base values unless set too.
 */
@Immutable
data class RenritecTimebarStyle(
    val thumbColor: Color = Color(0xFF1EABE9),
    val thumbFocusedColor: Color = thumbColor,
    val thumbRadiusDefault: Dp = 6.dp,
    val thumbRadiusFocused: Dp = 9.dp,
    val timelineThickness: Dp = 5.dp,
    val timelineThicknessFocused: Dp = 8.dp,
    val timelineDefaultColor: Color = Color.White.copy(alpha = 0.3f),
    val timelineBufferedColor: Color = Color.White.copy(alpha = 0.4f),
    val timelineProgressColor: Color = thumbColor,
    val timelineSegmentFocusedColor: Color = Color.White,
    val timelineSegmentFocusedWithProgressColor: Color = thumbColor,
    val timelineSegmentFocusSizeFraction: Float = timelineThicknessFocused / timelineThickness,
    val timelineSpaceBetweenSegments: Dp = 1.dp,
)
