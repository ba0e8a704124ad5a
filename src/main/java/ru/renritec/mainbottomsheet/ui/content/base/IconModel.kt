/*
 * One icon: vector drawable resource id, tint color, and size used for both width and height.
 */
package ru.renritec.mainbottomsheet.ui.content.base

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class IconModel(
    val resourceId: Int,
    val color: Color,
    val size: Dp,
)
