/*
 * Supplies the extended palette through a static CompositionLocal. When nothing provides it, the
 * default is playerExtendedColors(false).
 */
package ru.renritec.player.ui.utils.colors

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static, so a new provided value recomposes the whole subtree instead of only its readers.
 */
val LocalPlayerExtendedColors = staticCompositionLocalOf { playerExtendedColors(false) }

/**
 * ReadOnlyComposable because this getter only reads the current local value.
 */
val MaterialTheme.playerExtendedColors: PlayerExtendedColors
    @Composable
    @ReadOnlyComposable
    get() = LocalPlayerExtendedColors.current
