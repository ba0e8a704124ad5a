/*
 * Draws a TV-style button with an icon, a title, a caption and a switch, where the switch shows a
 * checked state that the caller owns. Focus is tracked through onFocusChanged into a local flag,
 * and that flag drives the scale animation, the background color and both text colors. A click on
 * the button reports the inverted checked value. The switch cannot take focus, so D-pad navigation
 * stops only on the button. The switch flips only when the caller passes the new value back in as
 * checked.
 */
package ru.renritec.uikit.tv.views

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.utils.NoRippleInteractionSource
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Кнопка настроек для переключения тумблера.
 *
 * @param scale масштаб элемента в фокусе
 * @param onCheckedChange колбек на обработку нажатия
 */
@Composable
fun SafeModeButton(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    scale: Float = 1.02f,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // One remembered instance is passed to both the Button and the Switch, so the two share the
    // same interaction source across recompositions.
    val interactionSource = remember { NoRippleInteractionSource() }
    // This flag is written only by onFocusChanged and starts false, so the first frame draws the
    // unfocused look.
    var isFocused by remember { mutableStateOf(false) }
    // The scale animates between 1f and scale, so with the default 1.02f the 409 dp wide button
    // draws at about 417 dp when focused; scale changes only drawing, not the layout size.
    val animatedScale by animateFloatAsState(
        targetValue = if (isFocused) scale else 1f,
    )
    val shape = RoundedCornerShape(6.dp)
    // The background is White when focused and Grey80 otherwise, and the title color swaps to
    // match, MainBlack on White and White on Grey80.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = if (isFocused) RenritecColor.White else RenritecColor.Grey80
    )
    // The border is transparent in both states, so the checked and unchecked looks differ only by
    // thumb and track color.
    val rowColors = SwitchDefaults.colors(
        checkedThumbColor = RenritecColor.White,
        checkedTrackColor = RenritecColor.Mantis,
        checkedBorderColor = Color.Transparent,
        uncheckedThumbColor = RenritecColor.Grey20,
        uncheckedTrackColor = RenritecColor.Grey60,
        uncheckedBorderColor = Color.Transparent
    )
    val padding = PaddingValues(start = 4.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
    // The click sends the negation of checked, so with checked = false the callback gets true;
    // nothing here stores that value.
    Button(
        modifier = modifier
            .onFocusChanged {
                // Each focus change updates the flag, which recomposes the colors and starts the
                // scale animation.
                isFocused = it.isFocused
            }
            .size(width = 409.dp, height = 64.dp)
            .scale(animatedScale),
        onClick = { onCheckedChange.invoke(!checked) },
        shape = shape,
        interactionSource = interactionSource,
        elevation = null,
        colors = colors,
        contentPadding = padding
    ) {
        // The contentDescription is null, so accessibility services skip this icon.
        Image(
            painter = painterResource(id = R.drawable.ic_safe_mode),
            contentDescription = null,
            modifier = Modifier.padding(end = 6.dp)
        )
        Column(
            modifier = Modifier.padding(end = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The explicit fontSize, weight, family and lineHeight override the same fields taken
            // from the typography style.
            Text(
                text = stringResource(id = R.string.safe_mode_button_title),
                color = if (isFocused) RenritecColor.MainBlack else RenritecColor.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.interFontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 21.sp,
                style = MaterialTheme.typography.subtitle1
            )
            VerticalSpacer(height = 2.dp)
            Text(
                text = stringResource(id = R.string.safe_mode_button_caption),
                color = if (isFocused) RenritecColor.Grey80 else RenritecColor.Grey20,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.interFontFamily,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp,
                style = MaterialTheme.typography.caption
            )
        }
        // The weighted spacer takes the leftover width of the button's row, which pushes the
        // switch to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        Switch(
            modifier = Modifier
                .focusProperties {
                    // Without this, the switch would be a second focus stop inside the button, and
                    // the button would lose its focused look when focus moved to it.
                    canFocus = false
                },
            checked = checked,
            onCheckedChange = onCheckedChange,
            thumbContent = {},
            colors = rowColors,
            interactionSource = interactionSource,
        )
    }
}
