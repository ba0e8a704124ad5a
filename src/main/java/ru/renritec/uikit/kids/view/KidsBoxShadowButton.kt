/*
 * Renders a Material button whose visible body is painted by the modifier. A darkened rounded
 * rectangle is drawn first, then a slightly shorter one in the background color on top, while the
 * Button itself stays transparent so both layers show through. The content is a text label or,
 * when the text is empty, a forward-arrow icon.
 */
package ru.renritec.uikit.kids.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import ru.renritec.uikit.kids.R

/**
 * cornerRadius defaults to 0dp, which gives square corners. The shadow color blends
 * backgroundColor 10% toward black, so a pure red channel of 255 drops to about 229.
 */
@Composable
fun KidsBoxShadowedButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = Color.Black,
    backgroundColor: Color = MaterialTheme.colors.primary,
    iconTint: Color = MaterialTheme.colors.secondary,
    cornerRadius: Dp = 0.dp,
    fontFamily: FontFamily? = FontFamily.SansSerif,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {

    // The Button gets a transparent background and zero content padding. Its fill comes only from
    // drawBehind, and its size comes from the child's own padding. Its shape uses the same
    // cornerRadius as both drawn layers, so its clip matches them.
    Button(
        onClick = onClick,
        modifier = modifier.drawBehind {
            // Darker "shadow" layer under the button body, visible as a 4dp strip at the bottom
            drawRoundRect(
                color = Color(
                    ColorUtils.blendARGB(
                        backgroundColor.toArgb(),
                        Color.Black.toArgb(),
                        0.1f
                    )
                ),
                topLeft = Offset.Zero,
                size = this.size,
                cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
            )
            // This layer is drawn second, so it covers the darker layer everywhere except the
            // bottom 4dp. For example, a 48dp-tall button gets a 44dp body over a 4dp dark strip.
            drawRoundRect(
                color = backgroundColor,
                topLeft = Offset.Zero,
                size = this.size.copy(height = this.size.height - 4.dp.toPx()),
                cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
            )
        },
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues()
    ) {
        // An empty string selects the icon instead of text, so the button never shows both.
        if (text.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 32.dp),
                text = text,
                color = textColor,
                fontSize = 18.sp,
                fontFamily = fontFamily,
                lineHeight = 24.sp
            )
        } else {
            // The icon is tinted with iconTint rather than textColor and has no content
            // description.
            Icon(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 20.dp),
                painter = painterResource(R.drawable.kids_arrow_forward),
                contentDescription = null,
                tint = iconTint
            )
        }
    }
}
