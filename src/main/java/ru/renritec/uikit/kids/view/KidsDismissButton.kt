/*
 * Draws a red button that sits on a darker slab of the same shape, so the button looks raised. A
 * Surface and a Button are stacked in one Box. The Surface is shifted down by 4dp, so its bottom
 * edge shows below the button. When the button is disabled, the slab turns transparent and drops
 * its shadow.
 */
package ru.renritec.uikit.kids.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.kids.theme.KidsTheme

@Composable
public fun KidsDismissButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color(0xFFEB4D4A),
        contentColor = Color.White
    ),
    textStyle: TextStyle = LocalTextStyle.current,
    shape: Shape = RoundedCornerShape(12.dp),
    modifier: Modifier = Modifier,
) {
    // Enabled uses a darker shade than the default red background; disabled hides the slab
    // completely.
    val surfaceColor = if (enabled) Color(0xFFC93936) else Color.Transparent
    val elevation = if (enabled) 4.dp else 0.dp
    // Box draws its children in order from the top-start corner, so the later Button covers the
    // Surface.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // рисуем обманку под кнопкой
        Surface(
            modifier = modifier
                .padding(top = 4.dp)
                .defaultMinSize(minHeight = 48.dp),
            shape = shape,
            color = surfaceColor,
            elevation = elevation,
            content = {})

        // Both children share the 48dp minimum height. The Surface's top padding leaves its lower
        // 4dp showing as the edge. Passing null elevation means the only shadow comes from the
        // slab.
        Button(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minHeight = 48.dp),
            enabled = enabled,
            elevation = null,
            shape = shape,
            colors = colors,
            content = {
                Text(text = text.uppercase(), style = textStyle)
            }
        )
    }
}

@Preview
@Composable
private fun PasswordIndicatorPreview() {
    // The preview needs the theme wrapper to resolve the theme-dependent defaults, such as
    // LocalTextStyle.
    KidsTheme {
        KidsDismissButton(text = "Dismiss", onClick = {})
    }
}
