/*
 * Light color sets for the kids theme; KidsTheme passes both of them to RenritecTheme. Any slot
 * not listed here keeps the default from lightColors or lightExtendedColors.
 */
package ru.renritec.uikit.kids.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import ru.renritec.uikit.theme.ExtendedColors
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.lightExtendedColors

/**
 * Default RENRITEC color palette.
 */
@Suppress("detekt.MagicNumber")
internal val LightColorPalette: Colors = lightColors(
    primary = RenritecColor.cerulean,
    background = RenritecColor.grayBlue10,
    surface = RenritecColor.white,
    error = RenritecColor.alizarinCrimson,
    onPrimary = RenritecColor.white,
    onBackground = RenritecColor.ebonyClay2,
    onSurface = RenritecColor.grayBlue100,
)

/**
 * Only onSurfaceHigh60 is overridden here, and it reuses the same grayBlue100 as onSurface.
 */
internal val LightExtendedColorPalette: ExtendedColors = lightExtendedColors(
    onSurfaceHigh60 = RenritecColor.grayBlue100
)
