/*
 * Builds and selects color sets for a light and a dark look of the player UI. lightExtendedColors
 * and darkExtendedColors each fill every PlayerExtendedColors slot from a PlayerColor default,
 * which a caller can override by name, and fix isLight to true or false. Each builder is called
 * once, with all defaults, to create the two shared top-level palettes. playerExtendedColors then
 * picks one of those two instances from a single dark-theme flag.
 */
package ru.renritec.player.ui.utils.colors

import androidx.compose.ui.graphics.Color

/**
 * Holds one color per UI role plus the isLight flag. As a data class, two instances with the same
 * colors and the same isLight compare equal, and copy can replace single slots while keeping the
 * rest, for example DarkExtendedColorPalette.copy(accent = someColor).
 */
data class PlayerExtendedColors(
    val tintOnBackground: Color,
    val tintOnBackgroundSecondary: Color,
    val surface2: Color,
    val tintOnSurface: Color,
    val onBackgroundSecondary: Color,
    val textPrimary: Color,
    val textHintColor: Color,
    val subtitleTextColor: Color,
    val dividerColor: Color,
    val imagePlaceholderColor: Color,
    val titleTextColor: Color,
    val isLight: Boolean,

    val neutral900to1: Color,
    val neutral400: Color,
    val neutral1: Color,
    val neutral1to900: Color,
    val whiteToPrimary: Color,
    val whiteToPrimary2: Color,
    val primaryToWhite: Color,
    val additionalMessage: Color,
    val neutral300to500: Color,
    val neutral500to300: Color,
    val neutral700to100: Color,
    val neutral100to700: Color,
    val neutral600to200: Color,
    val neutral200to600: Color,

    val accent: Color,

    val primaryGrayBg: Color,
    val primaryGrayFg: Color,

    val subscribeLabel: Color,

    val neutral50to800: Color,
)

/**
 * Created once, when this file's top-level properties are initialized, from darkExtendedColors
 * with no arguments. Every dark lookup shares this one instance, so changing a default in
 * darkExtendedColors changes this palette too.
 */
val DarkExtendedColorPalette = darkExtendedColors()
/**
 * Created the same way from lightExtendedColors with all defaults. Its isLight is true, while the
 * dark palette's is false.
 */
val LightExtendedColorPalette = lightExtendedColors()

/**
 * Returns one of the two shared instances without building a new one on each call: true gives
 * DarkExtendedColorPalette and false gives LightExtendedColorPalette. Callers needing a modified
 * set should use copy rather than change these objects.
 */
internal fun playerExtendedColors(
    isDarkTheme: Boolean
) = if (isDarkTheme) DarkExtendedColorPalette else LightExtendedColorPalette

/**
 * Every parameter has a default, so lightExtendedColors() alone yields the standard light set, and
 * lightExtendedColors(accent = c) differs from it only in accent. isLight is not a parameter and
 * is always true here. The constructor call passes everything by name, so its argument order, such
 * as onBackgroundSecondary coming second, does not have to match the declaration order.
 */
internal fun lightExtendedColors(
    tintOnBackground: Color = PlayerColor.ShuttleGray,
    tintOnBackgroundSecondary: Color = PlayerColor.AthensGray,
    surface2: Color = PlayerColor.AthensGray,
    tintOnSurface: Color = PlayerColor.CadetBlue,
    onBackgroundSecondary: Color = PlayerColor.ShuttleGray,
    textPrimary: Color = PlayerColor.EbonyClay,
    textHintColor: Color = PlayerColor.Heather,
    subtitleTextColor: Color = PlayerColor.CadetBlue,
    dividerColor: Color = PlayerColor.AthensGray2,
    imagePlaceholderColor: Color = PlayerColor.Alto,
    titleTextColor: Color = PlayerColor.EbonyClay2,
    neutral900to1: Color = PlayerColor.EbonyClay3,
    neutral400: Color = PlayerColor.BaliHai,
    neutral1: Color = PlayerColor.White,
    neutral1to900: Color = PlayerColor.White,
    whiteToPrimary: Color = PlayerColor.WildSand,
    whiteToPrimary2: Color = PlayerColor.WildSand,
    primaryToWhite: Color = PlayerColor.Bunker,
    additionalMessage: Color = PlayerColor.DodgerBlue,
    neutral300to500: Color = PlayerColor.ShuttleGray,
    neutral500to300: Color = PlayerColor.CadetBlue,
    neutral700to100: Color = PlayerColor.AthensGray2,
    neutral100to700: Color = PlayerColor.EbonyClay2,
    neutral600to200: Color = PlayerColor.Heather,
    neutral200to600: Color = PlayerColor.OxfordBlue,
    neutral50to800: Color = PlayerColor.EbonyClay4,
    accent: Color = PlayerColor.Cerulean,
    primaryGrayBg: Color = PlayerColor.PinkSwan,
    primaryGrayFg: Color = PlayerColor.Whisper,
    subscribeLabel: Color = PlayerColor.ElectricViolet,
): PlayerExtendedColors = PlayerExtendedColors(
    tintOnBackground = tintOnBackground,
    onBackgroundSecondary = onBackgroundSecondary,
    surface2 = surface2,
    tintOnSurface = tintOnSurface,
    tintOnBackgroundSecondary = tintOnBackgroundSecondary,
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
)

/**
 * Mirrors lightExtendedColors but always sets isLight to false and uses different defaults for
 * most slots. Some pairs swap values between the builders: neutral300to500 and neutral500to300 are
 * ShuttleGray and CadetBlue in the light set, and CadetBlue and ShuttleGray here. accent,
 * additionalMessage, subscribeLabel and neutral400 use the same color in both builders, so
 * changing one of them for both themes means editing both functions.
 */
internal fun darkExtendedColors(
    tintOnBackground: Color = PlayerColor.CadetBlue,
    tintOnBackgroundSecondary: Color = PlayerColor.EbonyClay2,
    surface2: Color = PlayerColor.EbonyClay2,
    tintOnSurface: Color = PlayerColor.ShuttleGray,
    onBackgroundSecondary: Color = PlayerColor.CadetBlue,
    textPrimary: Color = PlayerColor.WildSand,
    textHintColor: Color = PlayerColor.OxfordBlue,
    subtitleTextColor: Color = PlayerColor.Ebb,
    dividerColor: Color = PlayerColor.EbonyClay4,
    imagePlaceholderColor: Color = PlayerColor.Tundora,
    titleTextColor: Color = PlayerColor.White,
    neutral900to1: Color = PlayerColor.White,
    neutral400: Color = PlayerColor.BaliHai,
    neutral1: Color = PlayerColor.BrightGray,
    neutral1to900: Color = PlayerColor.EbonyClay3,
    whiteToPrimary: Color = PlayerColor.EbonyClay,
    whiteToPrimary2: Color = PlayerColor.Bunker,
    primaryToWhite: Color = PlayerColor.WildSand,
    additionalMessage: Color = PlayerColor.DodgerBlue,
    neutral300to500: Color = PlayerColor.CadetBlue,
    neutral500to300: Color = PlayerColor.ShuttleGray,
    neutral700to100: Color = PlayerColor.EbonyClay2,
    neutral100to700: Color = PlayerColor.AthensGray,
    neutral600to200: Color = PlayerColor.OxfordBlue,
    neutral200to600: Color = PlayerColor.Heather,
    neutral50to800: Color = PlayerColor.AthensGray2,
    accent: Color = PlayerColor.Cerulean,
    primaryGrayBg: Color = PlayerColor.ShuttleGrey,
    primaryGrayFg: Color = PlayerColor.Silver,
    subscribeLabel: Color = PlayerColor.ElectricViolet,
): PlayerExtendedColors = PlayerExtendedColors(
    tintOnBackground = tintOnBackground,
    onBackgroundSecondary = onBackgroundSecondary,
    surface2 = surface2,
    tintOnSurface = tintOnSurface,
    tintOnBackgroundSecondary = tintOnBackgroundSecondary,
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
)
