/*
 * Holds the URL, visible text, link colour and base text style that TextLink reads.
 */
package ru.renritec.mainbottomsheet.ui.content.base

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class TextLinkModel(
    val url: String,
    val text: String,
    val color: Color,
    val style: TextStyle,
)
