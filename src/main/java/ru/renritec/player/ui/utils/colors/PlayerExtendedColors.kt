package ru.renritec.player.ui.utils.colors

import androidx.compose.ui.graphics.Color

/**
 * Player color palette with an isLight flag. As a data class, palettes holding the same values
 * compare equal, and copy() can build a variant that changes only a few colors.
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
