/*
 * Draws a tooltip as a text plus an arrow box, placing the arrow on the side named by the
 * direction argument. Only the `when` on `direction` picks the layout. Top and bottom arrows stack
 * in a Column, while left and right arrows sit beside the text in a Row. The text is styled by
 * `textStyle` and `textModifier`, and the arrow is styled by `backgroundModifier`,
 * `backgroundColor` and `shape`.
 */
package ru.renritec.uikit.view.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import ru.renritec.uikit.theme.RenritecColor

/**
 * By default `shape` is built from the same `direction`. A caller who passes only `direction`
 * therefore gets an arrow shape that matches its placement.
 */
@Composable
fun RenritecTooltip(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String = "",
    textStyle: TextStyle = TextStyle(
        color = RenritecColor.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.sp,
        lineHeight = 18.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    backgroundModifier: Modifier = Modifier,
    direction: TooltipArrowDirection = TooltipArrowDirection.BOTTOM,
    shape: Shape = CurvedTriangleShape(direction),
    backgroundColor: Color = Color.White,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Every branch emits the text and the arrow box in opposite order. For example, TOP puts the
    // arrow first, so it is drawn above the text, and BOTTOM puts it second, so it is drawn below.
    when (direction) {
        TooltipArrowDirection.TOP -> Column(modifier, Arrangement.Top, Alignment.Start) {
            // The Box has no children, so its size comes only from `backgroundModifier`. With the
            // default Modifier it has no size of its own and the arrow shows nothing.
            Box(
                backgroundModifier
                    .background(backgroundColor, shape)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = text,
                fontWeight = fontWeight,
                textAlign = textAlign,
                onTextLayout = onTextLayout,
                style = textStyle,
                modifier = textModifier
            )
        }

        // In a Row, the arrow is centred vertically against the text's height, while the text
        // stays top-aligned.
        TooltipArrowDirection.RIGHT -> Row(modifier, Arrangement.Start, Alignment.Top) {
            Text(
                text = text,
                textAlign = textAlign,
                onTextLayout = onTextLayout,
                style = textStyle,
                modifier = textModifier
            )
            Box(
                backgroundModifier
                    .background(backgroundColor, shape)
                    .align(Alignment.CenterVertically)
            )
        }

        // BOTTOM is the default direction. The arrow is centred horizontally under the text,
        // across the Column's width.
        TooltipArrowDirection.BOTTOM -> Column(modifier, Arrangement.Top, Alignment.Start) {
            Text(
                text = text,
                textAlign = textAlign,
                onTextLayout = onTextLayout,
                style = textStyle,
                modifier = textModifier
            )
            Box(
                backgroundModifier
                    .background(backgroundColor, shape)
                    .align(Alignment.CenterHorizontally)
            )
        }

        // LEFT mirrors RIGHT: the arrow comes first in the Row, so it sits at the text's start
        // edge.
        TooltipArrowDirection.LEFT -> Row(modifier, Arrangement.Start, Alignment.Top) {
            Box(
                backgroundModifier
                    .background(backgroundColor, shape)
                    .align(Alignment.CenterVertically)
            )
            Text(
                text = text,
                textAlign = textAlign,
                onTextLayout = onTextLayout,
                style = textStyle,
                modifier = textModifier
            )
        }
    }
}
