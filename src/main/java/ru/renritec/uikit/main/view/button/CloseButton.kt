/*
 * Draws a 24 dp close icon button, tinted with the theme's extended background tint, that runs the
 * caller's click action. A private composable shows it inside the day-night theme on a Surface.
 */
package ru.renritec.uikit.main.view.button

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors

@Composable
fun CloseButton(
    modifier : Modifier = Modifier,
    onClick : () -> Unit
) {
    // The caller's modifier comes first and requiredSize is applied after it, so the button stays
    // 24 dp even when the parent offers other constraints.
    IconButton(onClick = onClick, modifier = modifier.requiredSize(24.dp)) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            tint = MaterialTheme.extendedColors.tintOnBackground,
        )
    }
}

@Composable
private fun CloseButtonPreview() {
    // Wraps the button in the app theme and a Surface so it draws with themed colors.
    RenritecThemeDayNight {
        Surface {
            CloseButton(onClick = {})
        }
    }
}
