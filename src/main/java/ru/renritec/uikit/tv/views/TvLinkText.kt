/*
 * Renders a single-line text link whose color, font weight and underline change with focus and
 * enabled state. A remembered focus flag is set by onFocusChanged and read both by the drawBehind
 * lambda that paints the underline and by the Text's color and weight, so a focus change updates
 * both. Clicks go through clickable with no visual indication, and clicks are off while enabled is
 * false.
 */
package ru.renritec.uikit.tv.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R
import ru.renritec.uikit.tv.theme.FontFamily

@Composable
fun TvLinkText(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    style: TextStyle = MaterialTheme.typography.subtitle2,
    underlineOffset: TextUnit = 2.sp,
    onLinkClick: () -> Unit
) {
    val isFocused = remember { mutableStateOf(false) }
    val pathGreyColor = colorResource(id = R.color.grey_40)

    // The lambda is rebuilt only when the offset, enabled flag or grey color change; focus is read
    // from state when it draws, so it is not a key.
    val drawLinkLine: DrawScope.() -> Unit = remember(underlineOffset, enabled, pathGreyColor) {
        {
            val strokeWidth = 1.dp.toPx()
            // The line is measured up from the bottom edge: with a 40px-tall text and an offset
            // that converts to 4px, it is drawn at y = 36.
            val offset = underlineOffset.toPx()
            // Underline sits above the bottom edge by the given offset
            val lineY = size.height - offset

            // Disabled links use grey; enabled ones are white when focused and grey20 otherwise.
            // Focused links get a solid line, unfocused ones a dash pattern of 5px on and 5px off.
            drawLine(
                color = if (!enabled) pathGreyColor else {
                    if (isFocused.value) RenritecColor.white else RenritecColor.grey20
                },
                start = Offset(0f, lineY),
                end = Offset(size.width, lineY),
                strokeWidth = strokeWidth,
                pathEffect = if (isFocused.value) null else PathEffect.dashPathEffect(
                    floatArrayOf(5f, 5f)
                ),
            )
        }
    }
    val onFocusChange: (FocusState) -> Unit = remember {
        { focusState -> isFocused.value = focusState.isFocused }
    }
    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on onLinkClick so the wrapper always calls the latest callback.
    val onClick: () -> Unit = remember(onLinkClick) {
        { onLinkClick() }
    }

    // onFocusChanged must come before clickable, whose focus target it observes; drawBehind paints
    // the underline under the text.
    val clickModifier = modifier
        .drawBehind(drawLinkLine)
        .onFocusChanged(onFocusChange)
        .clickable(interactionSource, indication = null, enabled = enabled, onClick = onClick)

    // maxLines = 1 keeps the underline under a single line of text.
    Text(
        text = text,
        modifier = clickModifier,
        color = if (!enabled) pathGreyColor else {
            if (isFocused.value) RenritecColor.white else RenritecColor.grey20
        },
        fontWeight = if (isFocused.value) FontWeight.Bold else FontWeight.Normal,
        fontFamily = FontFamily.interFontFamily,
        maxLines = 1,
        style = style
    )
}
