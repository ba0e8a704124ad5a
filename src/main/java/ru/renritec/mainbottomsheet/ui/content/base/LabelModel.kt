/*
 * Label text, which may be null, with its color and text style.
 */
package ru.renritec.mainbottomsheet.ui.content.base

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class LabelModel(
    val text: String?,
    val color: Color,
    val style: TextStyle,
)
