/*
 * Holds the two composition locals that carry the extended colours and the spacing, the accessors
 * that read them, and one builder each for the light and dark palettes. Each builder takes one
 * parameter per colour slot, with a default for each. It passes them all on to ExtendedColors and
 * sets isLight itself, true for light and false for dark. Code that reads LocalExtendedColors with
 * no provider above it gets the light defaults. Both locals are static, so providing a new value
 * recomposes everything under the provider, not only the readers. The JvmName makes Java callers
 * see these top-level members under ExtendedColorsKt.
 */
@file:JvmName("ExtendedColorsKt")

package ru.renritec.uikit.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// Part W: the locals, palettes and accessors that ExtendedColors, Spacing and RenritecTheme name.
// The palettes mirror the player's light and dark extended colours slot for slot.

val LocalExtendedColors = staticCompositionLocalOf { lightExtendedColors() }

/**
 * With no provider, readers get a Spacing built from its own constructor defaults.
 */
val LocalSpacing = staticCompositionLocalOf { Spacing() }

/** The extended colours that RenritecTheme provides. */
val MaterialTheme.extendedColors: ExtendedColors
    @Composable
    @ReadOnlyComposable
    get() = LocalExtendedColors.current

/**
 * Returns the same value as MaterialTheme.extendedColors for callers with no MaterialTheme
 * receiver; ThemeColors.accent reads the accent through it.
 */
@Composable
@ReadOnlyComposable
fun extendedColors(): ExtendedColors = LocalExtendedColors.current

/** The spacing that RenritecTheme provides. */
val MaterialTheme.spacing: Spacing
    /**
     * Like extendedColors, this yields the default Spacing unless a provider has set LocalSpacing.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalSpacing.current

/**
 * A caller can replace single slots and keep the rest; for example, lightExtendedColors(accent =
 * x) changes only accent and leaves tintOnBackground at ShuttleGray. The light palette passes
 * onSurfaceHigh60 as Color.Unspecified unless a value is given.
 */
fun lightExtendedColors(
    tintOnBackground: Color = RenritecColor.ShuttleGray,
    tintOnBackgroundSecondary: Color = RenritecColor.AthensGray,
    surface2: Color = RenritecColor.AthensGray,
    tintOnSurface: Color = RenritecColor.CadetBlue,
    onBackgroundSecondary: Color = RenritecColor.ShuttleGray,
    textPrimary: Color = RenritecColor.EbonyClay,
    textHintColor: Color = RenritecColor.Heather,
    subtitleTextColor: Color = RenritecColor.CadetBlue,
    dividerColor: Color = RenritecColor.AthensGray2,
    imagePlaceholderColor: Color = RenritecColor.Alto,
    titleTextColor: Color = RenritecColor.EbonyClay2,
    neutral900to1: Color = RenritecColor.EbonyClay3,
    neutral400: Color = RenritecColor.BaliHai,
    neutral1: Color = RenritecColor.White,
    neutral1to900: Color = RenritecColor.White,
    whiteToPrimary: Color = RenritecColor.WildSand,
    whiteToPrimary2: Color = RenritecColor.WildSand,
    primaryToWhite: Color = RenritecColor.Bunker,
    additionalMessage: Color = RenritecColor.DodgerBlue,
    neutral300to500: Color = RenritecColor.ShuttleGray,
    neutral500to300: Color = RenritecColor.CadetBlue,
    neutral700to100: Color = RenritecColor.AthensGray2,
    neutral100to700: Color = RenritecColor.EbonyClay2,
    neutral600to200: Color = RenritecColor.Heather,
    neutral200to600: Color = RenritecColor.OxfordBlue,
    accent: Color = RenritecColor.Cerulean,
    primaryGrayBg: Color = RenritecColor.PinkSwan,
    primaryGrayFg: Color = RenritecColor.Whisper,
    subscribeLabel: Color = RenritecColor.ElectricViolet,
    neutral50to800: Color = RenritecColor.EbonyClay4,
    neutral800to50: Color = RenritecColor.AthensGray2,
    mobileApp: Color = RenritecColor.Cerulean,
    shades10: Color = RenritecColor.BlackTransparent10,
    onSurfaceHigh60: Color = Color.Unspecified,
): ExtendedColors = ExtendedColors(
    tintOnBackground = tintOnBackground,
    tintOnBackgroundSecondary = tintOnBackgroundSecondary,
    surface2 = surface2,
    tintOnSurface = tintOnSurface,
    onBackgroundSecondary = onBackgroundSecondary,
    textPrimary = textPrimary,
    textHintColor = textHintColor,
    subtitleTextColor = subtitleTextColor,
    dividerColor = dividerColor,
    imagePlaceholderColor = imagePlaceholderColor,
    titleTextColor = titleTextColor,
    isLight = true,
    neutral900to1 = neutral900to1,
    neutral400 = neutral400,
    neutral1 = neutral1,
    neutral1to900 = neutral1to900,
    whiteToPrimary = whiteToPrimary,
    whiteToPrimary2 = whiteToPrimary2,
    primaryToWhite = primaryToWhite,
    additionalMessage = additionalMessage,
    neutral300to500 = neutral300to500,
    neutral500to300 = neutral500to300,
    neutral700to100 = neutral700to100,
    neutral100to700 = neutral100to700,
    neutral600to200 = neutral600to200,
    neutral200to600 = neutral200to600,
    accent = accent,
    primaryGrayBg = primaryGrayBg,
    primaryGrayFg = primaryGrayFg,
    subscribeLabel = subscribeLabel,
    neutral50to800 = neutral50to800,
    neutral800to50 = neutral800to50,
    mobileApp = mobileApp,
    shades10 = shades10,
    onSurfaceHigh60 = onSurfaceHigh60,
)

/**
 * Some paired slots swap between the palettes. neutral300to500 is ShuttleGray in light and
 * CadetBlue in dark, and neutral500to300 is the reverse, so disabledButtonBackground and
 * disabledButtonContent trade greys with the theme. accent, additionalMessage, neutral400,
 * subscribeLabel and mobileApp are the same in both. This builder has no onSurfaceHigh60
 * parameter, so that slot takes whatever ExtendedColors gives when it is not passed.
 */
fun darkExtendedColors(
    tintOnBackground: Color = RenritecColor.CadetBlue,
    tintOnBackgroundSecondary: Color = RenritecColor.EbonyClay2,
    surface2: Color = RenritecColor.EbonyClay2,
    tintOnSurface: Color = RenritecColor.ShuttleGray,
    onBackgroundSecondary: Color = RenritecColor.CadetBlue,
    textPrimary: Color = RenritecColor.WildSand,
    textHintColor: Color = RenritecColor.OxfordBlue,
    subtitleTextColor: Color = RenritecColor.Ebb,
    dividerColor: Color = RenritecColor.EbonyClay4,
    imagePlaceholderColor: Color = RenritecColor.Tundora,
    titleTextColor: Color = RenritecColor.White,
    neutral900to1: Color = RenritecColor.White,
    neutral400: Color = RenritecColor.BaliHai,
    neutral1: Color = RenritecColor.BrightGray,
    neutral1to900: Color = RenritecColor.EbonyClay3,
    whiteToPrimary: Color = RenritecColor.EbonyClay,
    whiteToPrimary2: Color = RenritecColor.Bunker,
    primaryToWhite: Color = RenritecColor.WildSand,
    additionalMessage: Color = RenritecColor.DodgerBlue,
    neutral300to500: Color = RenritecColor.CadetBlue,
    neutral500to300: Color = RenritecColor.ShuttleGray,
    neutral700to100: Color = RenritecColor.EbonyClay2,
    neutral100to700: Color = RenritecColor.AthensGray,
    neutral600to200: Color = RenritecColor.OxfordBlue,
    neutral200to600: Color = RenritecColor.Heather,
    accent: Color = RenritecColor.Cerulean,
    primaryGrayBg: Color = RenritecColor.ShuttleGrey,
    primaryGrayFg: Color = RenritecColor.Silver,
    subscribeLabel: Color = RenritecColor.ElectricViolet,
    neutral50to800: Color = RenritecColor.AthensGray2,
    neutral800to50: Color = RenritecColor.EbonyClay4,
    mobileApp: Color = RenritecColor.Cerulean,
    shades10: Color = RenritecColor.WhiteTransparent10,
): ExtendedColors = ExtendedColors(
    tintOnBackground = tintOnBackground,
    tintOnBackgroundSecondary = tintOnBackgroundSecondary,
    surface2 = surface2,
    tintOnSurface = tintOnSurface,
    onBackgroundSecondary = onBackgroundSecondary,
    textPrimary = textPrimary,
    textHintColor = textHintColor,
    subtitleTextColor = subtitleTextColor,
    dividerColor = dividerColor,
    imagePlaceholderColor = imagePlaceholderColor,
    titleTextColor = titleTextColor,
    isLight = false,
    neutral900to1 = neutral900to1,
    neutral400 = neutral400,
    neutral1 = neutral1,
    neutral1to900 = neutral1to900,
    whiteToPrimary = whiteToPrimary,
    whiteToPrimary2 = whiteToPrimary2,
    primaryToWhite = primaryToWhite,
    additionalMessage = additionalMessage,
    neutral300to500 = neutral300to500,
    neutral500to300 = neutral500to300,
    neutral700to100 = neutral700to100,
    neutral100to700 = neutral100to700,
    neutral600to200 = neutral600to200,
    neutral200to600 = neutral200to600,
    accent = accent,
    primaryGrayBg = primaryGrayBg,
    primaryGrayFg = primaryGrayFg,
    subscribeLabel = subscribeLabel,
    neutral50to800 = neutral50to800,
    neutral800to50 = neutral800to50,
    mobileApp = mobileApp,
    shades10 = shades10,
)
