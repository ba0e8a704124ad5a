/*
 * Carries only the color used to paint the drag handle bar.
 */
package ru.renritec.mainbottomsheet.ui.content.base

import androidx.compose.ui.graphics.Color

data class DragHandelModel(
    val color: Color
)
