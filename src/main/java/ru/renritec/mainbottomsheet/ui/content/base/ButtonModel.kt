/*
 * Holds the label, colors, text style, shape, inner padding and height that ContentButton reads to
 * draw one button.
 */
package ru.renritec.mainbottomsheet.ui.content.base

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only the text and the two colors are required; the defaults give 4 dp rounded corners, 24 by 8
 * dp padding and a 40 dp height.
 */
data class ButtonModel(
    val text: String,
    val containerColor: Color,
    val contentColor: Color,
    val style: TextStyle = TextStyle(),
    val shape: Shape = RoundedCornerShape(4.dp),
    val contentPadding: PaddingValues = PaddingValues(
       horizontal = 24.dp,
       vertical = 8.dp
    ),
    val height: Dp = 40.dp
)
