/*
 * Draws a Material 3 filled button with one centered text label, so actions share a single look.
 * Callers must pass the title and click handler. Shape, enabled state and enabled colors fall back
 * to DefaultPlayerButtonShape and PlayerColor. Disabled colors always come from
 * MaterialTheme.playerExtendedColors, so they follow whatever palette an enclosing provider of
 * LocalPlayerExtendedColors supplies.
 */
package ru.renritec.player.ui.utils.button

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.player.ui.utils.colors.PlayerColor
import ru.renritec.player.ui.utils.colors.playerExtendedColors
import ru.renritec.player.ui.utils.ignoreFontScale

/**
 * Public so other controls can match the button's 4 dp corner radius.
 */
val DefaultPlayerButtonShape = RoundedCornerShape(4.dp)

@Composable
fun PlayerButton(
    modifier: Modifier = Modifier,
    title: String,
    shape: Shape = DefaultPlayerButtonShape,
    enabled: Boolean = true,
    contentColor: Color = PlayerColor.White,
    containerColor: Color = PlayerColor.Cerulean,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, then defaultMinSize. That minimum height applies only
    // when incoming constraints set no minimum, so callers can still force a taller button. When
    // enabled is false, Button swaps to the two disabled colors below.
    Button(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minHeight = 36.dp),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = MaterialTheme.playerExtendedColors.dividerColor,
            disabledContentColor = MaterialTheme.playerExtendedColors.tintOnSurface,
        ),
    ) {
        // Font size and line height both pass through ignoreFontScale. The 16 sp line height
        // leaves 2 sp above the 14 sp glyph size.
        Text(
            text = title,
            fontSize = 14.sp.ignoreFontScale(),
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp.ignoreFontScale(),
        )
    }
}
