/*
 * Holds a theme's extra colour slots beyond the standard palette: one immutable Color per slot,
 * plus an isLight flag, with a few aliases derived from them through getters. The class defines
 * its own equals, hashCode and toString. All three walk the constructor properties in the same
 * order, so two instances built from the same values compare equal, hash alike and print alike.
 * Any property added to the constructor has to be added to all three members too, or instances
 * that differ only in it would be treated as equal.
 */
package ru.renritec.uikit.theme

import androidx.compose.ui.graphics.Color

/**
 * Every property is a read-only val fixed at construction, so an instance never changes; a
 * different palette needs a new instance. Paired names such as neutral300to500 and neutral500to300
 * are separate values passed in by the caller, not computed here. onSurfaceHigh60 defaults to
 * Color.Unspecified, so callers may omit it.
 */
class ExtendedColors(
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
    val neutral800to50: Color,
    val mobileApp: Color,
    val shades10: Color,
    val onSurfaceHigh60: Color = Color.Unspecified,
) {

    /** The disabled colours the player's stub buttons read (plstub, written from them): the hint and secondary grey tones. */
    val disabledContent: Color get() = textHintColor
    /**
     * The disabled background and the disabled container both read the same neutral300to500 slot,
     * so they always match and change only together with that slot.
     */
    val disabledBackground: Color get() = neutral300to500
    val disabledContainer: Color get() = neutral300to500

    /** The primary background the comments widget previews draw under the widget: white by day, the dark surface by night. */
    val backgroundPrimary: Color get() = neutral1to900

    /**
     * Compares by value rather than identity. It takes the identity shortcut first, then a type
     * check, then each constructor property in declaration order, returning false at the first
     * mismatch. The derived getters are not compared, because they only return fields that are
     * already compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument or an object of any other type fails this check, so equals returns false
        // for it instead of throwing.
        if (other !is ExtendedColors) return false

        if (tintOnBackground != other.tintOnBackground) return false
        if (tintOnBackgroundSecondary != other.tintOnBackgroundSecondary) return false
        if (surface2 != other.surface2) return false
        if (tintOnSurface != other.tintOnSurface) return false
        if (onBackgroundSecondary != other.onBackgroundSecondary) return false
        if (textPrimary != other.textPrimary) return false
        if (textHintColor != other.textHintColor) return false
        if (subtitleTextColor != other.subtitleTextColor) return false
        if (dividerColor != other.dividerColor) return false
        if (imagePlaceholderColor != other.imagePlaceholderColor) return false
        if (titleTextColor != other.titleTextColor) return false
        // isLight is compared like the colours, so a light palette and a dark palette with
        // identical colours are still unequal.
        if (isLight != other.isLight) return false
        if (neutral900to1 != other.neutral900to1) return false
        if (neutral400 != other.neutral400) return false
        if (neutral1 != other.neutral1) return false
        if (neutral1to900 != other.neutral1to900) return false
        if (whiteToPrimary != other.whiteToPrimary) return false
        if (whiteToPrimary2 != other.whiteToPrimary2) return false
        if (primaryToWhite != other.primaryToWhite) return false
        if (additionalMessage != other.additionalMessage) return false
        if (neutral300to500 != other.neutral300to500) return false
        if (neutral500to300 != other.neutral500to300) return false
        if (neutral700to100 != other.neutral700to100) return false
        if (neutral100to700 != other.neutral100to700) return false
        if (neutral600to200 != other.neutral600to200) return false
        if (neutral200to600 != other.neutral200to600) return false
        if (accent != other.accent) return false
        if (primaryGrayBg != other.primaryGrayBg) return false
        if (primaryGrayFg != other.primaryGrayFg) return false
        if (subscribeLabel != other.subscribeLabel) return false
        if (neutral50to800 != other.neutral50to800) return false
        if (neutral800to50 != other.neutral800to50) return false
        if (mobileApp != other.mobileApp) return false
        if (shades10 != other.shades10) return false
        // The defaulted slot still counts: an instance given an explicit onSurfaceHigh60 differs
        // from one left at Color.Unspecified, even if every other slot matches.
        if (onSurfaceHigh60 != other.onSurfaceHigh60) return false

        return true
    }

    /**
     * Folds the property hashes in the same order that equals compares them, multiplying the
     * running result by 31 before each addition, so equal instances always hash alike. For
     * example, with just two fields hashing to 5 and 7, the result would be 31 * 5 + 7 = 162. Int
     * arithmetic wraps silently on overflow, so with this many fields the result can be negative,
     * which hashing accepts.
     */
    override fun hashCode(): Int {
        var result = tintOnBackground.hashCode()
        result = 31 * result + tintOnBackgroundSecondary.hashCode()
        result = 31 * result + surface2.hashCode()
        result = 31 * result + tintOnSurface.hashCode()
        result = 31 * result + onBackgroundSecondary.hashCode()
        result = 31 * result + textPrimary.hashCode()
        result = 31 * result + textHintColor.hashCode()
        result = 31 * result + subtitleTextColor.hashCode()
        result = 31 * result + dividerColor.hashCode()
        result = 31 * result + imagePlaceholderColor.hashCode()
        result = 31 * result + titleTextColor.hashCode()
        // Boolean.hashCode gives one fixed value for true and another for false, so otherwise
        // identical light and dark palettes get different hashes.
        result = 31 * result + isLight.hashCode()
        result = 31 * result + neutral900to1.hashCode()
        result = 31 * result + neutral400.hashCode()
        result = 31 * result + neutral1.hashCode()
        result = 31 * result + neutral1to900.hashCode()
        result = 31 * result + whiteToPrimary.hashCode()
        result = 31 * result + whiteToPrimary2.hashCode()
        result = 31 * result + primaryToWhite.hashCode()
        result = 31 * result + additionalMessage.hashCode()
        result = 31 * result + neutral300to500.hashCode()
        result = 31 * result + neutral500to300.hashCode()
        result = 31 * result + neutral700to100.hashCode()
        result = 31 * result + neutral100to700.hashCode()
        result = 31 * result + neutral600to200.hashCode()
        result = 31 * result + neutral200to600.hashCode()
        result = 31 * result + accent.hashCode()
        result = 31 * result + primaryGrayBg.hashCode()
        result = 31 * result + primaryGrayFg.hashCode()
        result = 31 * result + subscribeLabel.hashCode()
        result = 31 * result + neutral50to800.hashCode()
        result = 31 * result + neutral800to50.hashCode()
        result = 31 * result + mobileApp.hashCode()
        result = 31 * result + shades10.hashCode()
        result = 31 * result + onSurfaceHigh60.hashCode()
        return result
    }

    /**
     * Builds a dump that lists every constructor property as name=value in declaration order,
     * separated by commas. isLight prints as true or false, and each colour prints through Color's
     * own toString.
     */
    override fun toString(): String {
        return "ExtendedColors(" +
                "tintOnBackground=${tintOnBackground}, " +
                "tintOnBackgroundSecondary=${tintOnBackgroundSecondary}, " +
                "surface2=${surface2}, " +
                "tintOnSurface=${tintOnSurface}, " +
                "onBackgroundSecondary=${onBackgroundSecondary}, " +
                "textPrimary=${textPrimary}, " +
                "textHintColor=${textHintColor}, " +
                "subtitleTextColor=${subtitleTextColor}, " +
                "dividerColor=${dividerColor}, " +
                "imagePlaceholderColor=${imagePlaceholderColor}, " +
                "titleTextColor=${titleTextColor}, " +
                "isLight=$isLight, " +
                "neutral900to1=${neutral900to1}, " +
                "neutral400=${neutral400}, " +
                "neutral1=${neutral1}, " +
                "neutral1to900=${neutral1to900}, " +
                "whiteToPrimary=${whiteToPrimary}, " +
                "whiteToPrimary2=${whiteToPrimary2}, " +
                "primaryToWhite=${primaryToWhite}, " +
                "additionalMessage=${additionalMessage}, " +
                "neutral300to500=${neutral300to500}, " +
                "neutral500to300=${neutral500to300}, " +
                "neutral700to100=${neutral700to100}, " +
                "neutral100to700=${neutral100to700}, " +
                "neutral600to200=${neutral600to200}, " +
                "neutral200to600=${neutral200to600}, " +
                "accent=${accent}, " +
                "primaryGrayBg=${primaryGrayBg}, " +
                "primaryGrayFg=${primaryGrayFg}, " +
                "subscribeLabel=${subscribeLabel}, " +
                "neutral50to800=${neutral50to800}, " +
                "neutral800to50=${neutral800to50}, " +
                "mobileApp=${mobileApp}, " +
                "shades10=${shades10}, " +
                "onSurfaceHigh60=${onSurfaceHigh60}" +
                ')'
    }
}
