package ru.renritec.uikit.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Written from its callers (no file held it): the colours they read by role, each the one the
 * built copy of the same component uses.
 */
object ThemeColors {

    /** The download tooltip's text, white as in the built `downloadvideo` Tooltip. */
    fun tooltipTextColor(): Color = RenritecColor.White

    /** The download tooltip's close icon, white at 70% as in the built `downloadvideo` Tooltip. */
    fun tooltipIconColor(): Color = RenritecColor.WhiteTranparent70p

    /** The theme's accent (the speech wave's spikes and their track), the extended colours' accent. */
    @Composable
    fun accent(): Color = extendedColors().accent

    /** Text on the dark theme's background (the recognised text of the speech wave). */
    fun textDark(): Color = RenritecColor.White

    /** Text on the light theme's background. */
    fun textLight(): Color = RenritecColor.Bunker
}
