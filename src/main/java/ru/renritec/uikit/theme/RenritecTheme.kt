/*
 * Sets up the kit's theme by publishing spacing and extended colours through composition locals,
 * then applying Material's colours, typography and shapes around the given content.
 */
package ru.renritec.uikit.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors

@Composable
fun RenritecTheme(
    colors: Colors = lightColors(),
    extendedColors: ExtendedColors = lightExtendedColors(),
    typography: Typography = Typography(),
    shapes: Shapes = Shapes(),
    spacing: Spacing = Spacing(),
    content: @Composable () -> Unit
) {
    // The providers sit outside MaterialTheme so that content, and anything MaterialTheme
    // composes, can read LocalSpacing and LocalExtendedColors.
    CompositionLocalProvider(
        LocalSpacing provides spacing,
        LocalExtendedColors provides extendedColors
    ) {
        MaterialTheme(colors, typography, shapes, content = content)
    }
}
