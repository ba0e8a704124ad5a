package ru.renritec.player.ui.utils.colors

import androidx.compose.ui.graphics.Color

/**
 * Built once when the file's class is initialised, so every caller of playerExtendedColors(true)
 * gets this same instance instead of a new one.
 */
val DarkExtendedColorPalette = darkExtendedColors()
/**
 * The shared light palette. Callers that need other colours call lightExtendedColors with named
 * overrides rather than changing this value.
 */
val LightExtendedColorPalette = lightExtendedColors()

/**
 * Returns one of the two cached palettes. Nothing is allocated per call, so calling it on every
 * recomposition costs only the branch.
 */
internal fun playerExtendedColors(
    isDarkTheme: Boolean
) = if (isDarkTheme) DarkExtendedColorPalette else LightExtendedColorPalette

/**
 * Every slot has a default, so callers pass only the colours they want to change, by name. Paired
 * slots hold swapped defaults across the two factories. For example, neutral300to500 is
 * shuttleGray here and cadetBlue in darkExtendedColors, while neutral500to300 is the reverse. Keep
 * such pairs in step when changing one.
 */
internal fun lightExtendedColors(
    tintOnBackground: Color = PlayerColor.shuttleGray,
    tintOnBackgroundSecondary: Color = PlayerColor.athensGray,
    surface2: Color = PlayerColor.athensGray,
    tintOnSurface: Color = PlayerColor.cadetBlue,
    onBackgroundSecondary: Color = PlayerColor.shuttleGray,
    textPrimary: Color = PlayerColor.ebonyClay,
    textHintColor: Color = PlayerColor.heather,
    subtitleTextColor: Color = PlayerColor.cadetBlue,
    dividerColor: Color = PlayerColor.athensGray2,
    imagePlaceholderColor: Color = PlayerColor.alto,
    titleTextColor: Color = PlayerColor.ebonyClay2,
    neutral900to1: Color = PlayerColor.ebonyClay3,
    neutral400: Color = PlayerColor.baliHai,
    neutral1: Color = PlayerColor.white,
    neutral1to900: Color = PlayerColor.white,
    whiteToPrimary: Color = PlayerColor.wildSand,
    whiteToPrimary2: Color = PlayerColor.wildSand,
    primaryToWhite: Color = PlayerColor.bunker,
    additionalMessage: Color = PlayerColor.dodgerBlue,
    neutral300to500: Color = PlayerColor.shuttleGray,
    neutral500to300: Color = PlayerColor.cadetBlue,
    neutral700to100: Color = PlayerColor.athensGray2,
    neutral100to700: Color = PlayerColor.ebonyClay2,
    neutral600to200: Color = PlayerColor.heather,
    neutral200to600: Color = PlayerColor.oxfordBlue,
    neutral50to800: Color = PlayerColor.ebonyClay4,
    accent: Color = PlayerColor.cerulean,
    primaryGrayBg: Color = PlayerColor.pinkSwan,
    primaryGrayFg: Color = PlayerColor.whisper,
    subscribeLabel: Color = PlayerColor.electricViolet,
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
    isDarkTheme = true,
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
 * Mirrors lightExtendedColors slot for slot. A new slot added to PlayerExtendedColors needs a
 * parameter and a default in both factories. accent, additionalMessage, neutral400 and
 * subscribeLabel have the same default in both.
 */
internal fun darkExtendedColors(
    tintOnBackground: Color = PlayerColor.cadetBlue,
    tintOnBackgroundSecondary: Color = PlayerColor.ebonyClay2,
    surface2: Color = PlayerColor.ebonyClay2,
    tintOnSurface: Color = PlayerColor.shuttleGray,
    onBackgroundSecondary: Color = PlayerColor.cadetBlue,
    textPrimary: Color = PlayerColor.wildSand,
    textHintColor: Color = PlayerColor.oxfordBlue,
    subtitleTextColor: Color = PlayerColor.ebb,
    dividerColor: Color = PlayerColor.ebonyClay4,
    imagePlaceholderColor: Color = PlayerColor.tundora,
    titleTextColor: Color = PlayerColor.white,
    neutral900to1: Color = PlayerColor.white,
    neutral400: Color = PlayerColor.baliHai,
    neutral1: Color = PlayerColor.brightGray,
    neutral1to900: Color = PlayerColor.ebonyClay3,
    whiteToPrimary: Color = PlayerColor.ebonyClay,
    whiteToPrimary2: Color = PlayerColor.bunker,
    primaryToWhite: Color = PlayerColor.wildSand,
    additionalMessage: Color = PlayerColor.dodgerBlue,
    neutral300to500: Color = PlayerColor.cadetBlue,
    neutral500to300: Color = PlayerColor.shuttleGray,
    neutral700to100: Color = PlayerColor.ebonyClay2,
    neutral100to700: Color = PlayerColor.athensGray,
    neutral600to200: Color = PlayerColor.oxfordBlue,
    neutral200to600: Color = PlayerColor.heather,
    neutral50to800: Color = PlayerColor.athensGray2,
    accent: Color = PlayerColor.cerulean,
    primaryGrayBg: Color = PlayerColor.shuttleGrey,
    primaryGrayFg: Color = PlayerColor.silver,
    subscribeLabel: Color = PlayerColor.electricViolet,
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
    isDarkTheme = false,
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
