/*
 * Renders a row of pincode cells, one per field: a filled position shows its character, and an
 * empty one shows a small round dot, with fade and size animations between the two. DotsPincode
 * reads the code by index, picks a colour for each cell and hands it to OtpCell. OtpCell drives
 * four animated values from the single isDot flag.
 */
package ru.renritec.uikit.view.pincode

import androidx.annotation.ColorRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.R
import ru.renritec.uikit.theme.RenritecTheme
import ru.renritec.uikit.view.spacer.HorizontalSpacer

@Composable
fun DotsPincode(
    code: String = "",
    isError: Boolean = false,
    fieldsNumber: Int,
    cellSize: Dp = 64.dp,
    @ColorRes dotColor: Int = R.color.pincode_underline_default_color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // getOrNull gives null past the end of code, so an empty or short code shows dots in the
        // remaining cells, and characters beyond fieldsNumber are never shown; a fieldsNumber of 0
        // draws nothing.
        repeat(fieldsNumber) { i ->
            val cellValue: Char? = code.getOrNull(i)
            // The error colour overrides everything, filled cells use the selected colour, and
            // only empty cells use dotColor; e.g. code "12" with four fields and no error gives
            // two selected characters, then two dots.
            val color = when {
                isError -> colorResource(R.color.pincode_underline_error_color)
                cellValue != null -> colorResource(R.color.pincode_underline_selected_color)
                else -> colorResource(dotColor)
            }
            OtpCell(
                value = cellValue,
                modifier = Modifier.size(cellSize),
                underlineColor = color,
                isDot = cellValue == null
            )
            // A spacer follows every cell, including the last, so the row ends with one spacer
            // width of trailing space.
            HorizontalSpacer(dimensionResource(R.dimen.pincode_cell_spacer))
        }
    }
}

@Composable
private fun OtpCell(
    value: Char?,
    modifier: Modifier,
    underlineColor: Color,
    isDot: Boolean,
) {
    // Text and dot are always both composed and only their alpha and size change; the element
    // appearing fades in over 300 ms while the one leaving fades out in 100 ms.
    val isVisibleText = !isDot
    val textAlpha by animateFloatAsState(
        targetValue = if (isVisibleText) 1f else 0f,
        animationSpec = tween(durationMillis = if (isVisibleText) 300 else 100, easing = LinearEasing)
    )
    // The font size animates as an Int from 0 to 28 sp, so it grows in whole-sp steps.
    val textSize by animateIntAsState(
        targetValue = if (isVisibleText) 28 else 0,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing)
    )
    val text = value?.toString().orEmpty()

    val dotAlpha by animateFloatAsState(
        targetValue = if (isDot) 1f else 0f,
        animationSpec = tween(durationMillis = if (isDot) 300 else 100, easing = LinearEasing)
    )
    val dotSize by animateDpAsState(
        targetValue = if (isDot) 14.dp else 0.dp,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing)
    )

    // Both children align themselves to the centre, stacking the dot over the character.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .alpha(textAlpha),
            color = underlineColor,
            fontSize = textSize.sp,
            fontWeight = FontWeight.Bold,
        )
        // Clipping before the background paints the colour as a circle of the animated dot size.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(dotSize)
                .clip(CircleShape)
                .alpha(dotAlpha)
                .background(underlineColor)
        )
    }
}

/**
 * With the default empty code, the preview shows five dots.
 */
@Preview(showBackground = true, heightDp = 100)
@Composable
private fun PreviewPincodeLight() = RenritecTheme {
    DotsPincode(
        fieldsNumber = 5
    )
}
