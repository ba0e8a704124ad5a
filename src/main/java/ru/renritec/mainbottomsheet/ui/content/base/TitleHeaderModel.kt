/*
 * Bundles a title header's text with its colour, text style and horizontal alignment.
 */
package ru.renritec.mainbottomsheet.ui.content.base

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

data class TitleHeaderModel(
    val text: String,
    val color: Color,
    val style: TextStyle,
    val textAlign: TextAlign,
)
