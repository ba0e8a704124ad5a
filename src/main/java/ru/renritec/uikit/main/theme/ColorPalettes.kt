/*
 * Defines the fixed dark and light Material palettes and their extended-colour counterparts that
 * the day/night theme chooses between. Primary, error and onPrimary are identical in both, so only
 * the background, surface and on-colours change with the mode.
 */
package ru.renritec.uikit.main.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import ru.renritec.uikit.theme.ExtendedColors
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.darkExtendedColors
import ru.renritec.uikit.theme.lightExtendedColors

/**
 * In the dark palette, text on the background and text on surfaces share one light colour.
 */
val DarkColorPalette: Colors = darkColors(
    primary = RenritecColor.cerulean,
    background = RenritecColor.bunker,
    surface = RenritecColor.ebonyClay,
    error = RenritecColor.alizarinCrimson,
    onPrimary = RenritecColor.white,
    onBackground = RenritecColor.athensGray,
    onSurface = RenritecColor.athensGray,
)

val LightColorPalette: Colors = lightColors(
    primary = RenritecColor.cerulean,
    background = RenritecColor.white,
    surface = RenritecColor.wildSand,
    error = RenritecColor.alizarinCrimson,
    onPrimary = RenritecColor.white,
    onBackground = RenritecColor.ebonyClay2,
    onSurface = RenritecColor.ebonyClay2,
)

/**
 * Created once when the file loads, so every reader shares this same instance.
 */
val DarkExtendedColorPalette: ExtendedColors = darkExtendedColors()

val LightExtendedColorPalette: ExtendedColors = lightExtendedColors()
