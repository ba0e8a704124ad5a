/*
 * Wraps content in RenritecTheme with a fixed dark setup: Material dark colors, dark extended
 * colors, this package's typography, and default shapes and spacing.
 */
package ru.renritec.uikit.tv.theme

import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import ru.renritec.uikit.theme.RenritecTheme
import ru.renritec.uikit.theme.Spacing
import ru.renritec.uikit.theme.darkExtendedColors

@Composable
fun TvRenritecTheme(content: @Composable () -> Unit) {
    // No parameter switches to light colors, so every screen under this wrapper gets the dark
    // palette.
    return RenritecTheme(
        colors = darkColors(),
        extendedColors = darkExtendedColors(),
        typography = typography,
        shapes = Shapes(),
        spacing = Spacing(),
        content = content
    )
}
