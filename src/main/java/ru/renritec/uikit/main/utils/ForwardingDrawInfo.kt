/*
 * Bundles a painter with the alpha and color filter it should be drawn with.
 */
package ru.renritec.uikit.main.utils

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

data class ForwardingDrawInfo(
    val painter: Painter,
    val alpha: Float,
    val colorFilter: ColorFilter?
)
