/*
 * Renders a 44 dp rounded TV button whose look follows keyboard or remote focus. A single
 * remembered isFocused flag, updated from focus callbacks, drives the background, text and icon
 * colours, the text weight and an animated scale. Text is always shown, and an icon follows it
 * only when a drawable resource id is given. Appium tags are attached to the button text for test
 * lookup.
 */
package ru.renritec.adsdk.ui.tv.internal.uikit

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.adsdk.ui.common.appium.appiumTag
import ru.renritec.adsdk.ui.tv.internal.uikit.common.Font

/**
 * Focused state inverts the palette: white background with dark content, while the unfocused state
 * below uses a dark background with white content.
 */
private val focusedBackgroundColor = Color(0xFFFFFFFF)
private val focusedContentColor = Color(0xFF14151D)
private val focusedFontWeight = FontWeight.SemiBold

private val unfocusedBackgroundColor = Color(0xFF2B2C34)
private val unfocusedContentColor = Color(0xFFFFFFFF)
private val unfocusedFontWeight = FontWeight.Normal

private val buttonHeight = 44.dp
private val iconSize = 20.dp

private val textLineHeight = 21.sp

@Composable
internal fun BigButton(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconResId: Int? = null,
    appiumButtonTag: String,
    appiumTextTag: String,
    onClick: () -> Unit = {},
) {
    // Remembered so the same interaction source survives recomposition; it replaces the Button's
    // default one.
    val interactionSource = remember { NoRippleInteractionSource() }
    // Starts false because nothing has focus on first composition; every colour and weight choice
    // below reads this flag.
    var isFocused by remember { mutableStateOf(false) }
    // Animates toward 1.1 when focused and back to 1 when not; a 44 dp button is drawn at about
    // 48.4 dp tall at full scale, though its layout size stays 44 dp.
    val scale by animateFloatAsState(targetValue = if (isFocused) 1.1f else 1f)

    // Scale is applied after the fixed height, so it only enlarges the drawing and does not push
    // neighbouring layout.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(height = buttonHeight)
            .scale(scale = scale)
            .focusable()
            .onFocusChanged { isFocused = it.isFocused },
        interactionSource = interactionSource,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isFocused) focusedBackgroundColor else unfocusedBackgroundColor,
        ),
        contentPadding = PaddingValues(horizontal = 10.dp),
    ) {

        // Text colour and weight switch together with the background so the label stays readable
        // against both the white and the dark fill.
        Text(
            text = text,
            color = if (isFocused) focusedContentColor else unfocusedContentColor,
            fontFamily = Font.interFamily,
            fontWeight = if (isFocused) focusedFontWeight else unfocusedFontWeight,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.subtitle1,
            lineHeight = textLineHeight,
            modifier = Modifier.appiumTag(appiumTextTag),
        )

        // With a null resource id no spacer or icon is emitted, so the button holds only its text.
        if (iconResId != null) {
            Spacer(Modifier.width(8.dp))

            // Tint uses the same focus-dependent content colour as the text so both flip together;
            // contentDescription is null, so the icon adds nothing for screen readers beyond the
            // label.
            Icon(
                imageVector = ImageVector.vectorResource(iconResId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(iconSize),
                tint = if (isFocused) focusedContentColor else unfocusedContentColor,
            )
        }
    }
}
