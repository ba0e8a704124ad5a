/*
 * Wraps content in RenritecTheme with the kids light palettes. It picks spacing and typography by
 * screen width unless the caller supplies them.
 */
package ru.renritec.uikit.kids.theme

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import ru.renritec.uikit.theme.RenritecTheme
import ru.renritec.uikit.theme.Spacing

/**
 * Тема "Дети".
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun KidsTheme(
    spacing: Spacing? = null,
    typography: Typography? = null,
    content: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The 360 dp bound is inclusive: a screen 360 dp wide gets the small set, while 361 dp gets
    // the sw360 set.
    val smallScreenSpacing = if (configuration.screenWidthDp <= 360) {
        smallSpacing
    } else {
        sw360Spacing
    }
    // A value supplied by the caller always wins over the choice based on screen width.
    @Suppress("NAME_SHADOWING") val spacing = spacing
        ?: smallScreenSpacing

    val smallScreenTypography = if (configuration.screenWidthDp <= 360) {
        smallTypography
    } else {
        sw360Typography
    }
    @Suppress("NAME_SHADOWING") val typography = typography
        ?: smallScreenTypography

    // Turning off minimum touch target enforcement lets Material components keep their drawn size
    // instead of being padded out to the minimum touch area.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        RenritecTheme(
            colors = LightColorPalette,
            extendedColors = LightExtendedColorPalette,
            typography = typography,
            shapes = Shapes(),
            spacing = spacing,
            content = content,
        )
    }
}
