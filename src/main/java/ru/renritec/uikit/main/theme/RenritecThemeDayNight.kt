/*
 * Wraps RenritecTheme with a dark-or-light choice. isAppInDarkTheme resolves the app's AppCompat
 * night mode, and RenritecThemeDayNight passes the matching Material and extended palettes
 * together with the shared typography and default shapes and spacing.
 */
package ru.renritec.uikit.main.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import ru.renritec.uikit.theme.RenritecTheme
import ru.renritec.uikit.theme.Spacing

/**
 * Отличается от RenritecTheme тем, что подгружается правильная цветовая схема для день/ночь в зависимости от
 * [isEnabled]. По умолчанию конфигурация берётся из [isAppInDarkTheme()]
 */
@Composable
fun RenritecThemeDayNight(
    isEnabled: Boolean = isAppInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Both palettes switch on the same flag, so Material and extended colours never mix dark with
    // light.
    RenritecTheme(
        colors = if (isEnabled) DarkColorPalette else LightColorPalette,
        extendedColors = if (isEnabled) DarkExtendedColorPalette else LightExtendedColorPalette,
        typography = typography,
        shapes = Shapes(),
        spacing = Spacing(),
        content = content,
    )
}

@Composable
fun isAppInDarkTheme(): Boolean {
    // This reads the process-wide AppCompat default rather than any per-activity override.
    val mode = AppCompatDelegate.getDefaultNightMode()
    // An explicit app-level night mode wins; any other mode, such as follow-system or unspecified,
    // falls back to the system setting.
    return when {
        mode == AppCompatDelegate.MODE_NIGHT_NO -> false
        mode == AppCompatDelegate.MODE_NIGHT_YES -> true
        else -> isSystemInDarkTheme()
    }
}
