/*
 * Full-width Material submit button whose colours come from the theme. When disabled, it takes its
 * background and text colours from the theme's extended colours. Both the button and its label get
 * Appium tags so UI tests can find them.
 */
package ru.renritec.uikit.main.view.button

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.theme.extendedColors

/**
 * The default modifier gives full width, 4 dp rounded clipping and a 48 dp minimum height. Passing
 * any modifier replaces all three, but the Appium tag is still appended in every case.
 */
@Composable
fun SubmitButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    colors: ButtonColors = ButtonDefaults
        .buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
            disabledBackgroundColor = MaterialTheme.extendedColors.dividerColor,
            disabledContentColor = MaterialTheme.extendedColors.tintOnSurface
        ),
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(4.dp))
        .defaultMinSize(minHeight = 48.dp)
) {
    // Elevation may be null, which Material treats as no elevation; enabled switches between the
    // normal and the disabled colours.
    Button(
        onClick = onClick,
        modifier = modifier.appiumTag("submit_button"),
        enabled = enabled,
        elevation = elevation,
        colors = colors
    ) {
        // The label is always shown in upper case, centred, at 14 sp with medium weight and 0.1 em
        // letter spacing, whatever case the caller passes.
        Text(
            text = text.uppercase(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.1.em,
            textAlign = TextAlign.Center,
            modifier = Modifier.appiumTag("submit_button_text")
        )
    }
}
