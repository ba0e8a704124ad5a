// Written from its callers: the gui-compose theme the auth screens read (AppTheme / YooTheme), as plain Material colours, type and dp.
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ThemeColors(val primary: Color, val tint: Color)

class TextColors(val primary: Color, val secondary: Color, val onSurface: Color, val critical: Color)

class BorderColors(val divider: Color)

class PlaceholderColors(val tint: Color, val background: Color)

class IconColors(val primary: Color, val placeholder: PlaceholderColors)

class AccentColors(val accent: Color)

/**
 * Nine base colours. Every grouped or renamed colour below reads them, so changing one base value
 * changes all names built on it. Groups are built once at construction; get() aliases are computed
 * on each read.
 */
class AppColors(
    val background: Color,
    val primary: Color,
    val secondary: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val divider: Color,
    val warning: Color,
    val link: Color,
) {
    val theme = ThemeColors(primary, primary)
    /**
     * critical takes warning, and onSurface repeats textPrimary.
     */
    val text = TextColors(textPrimary, textSecondary, textPrimary, warning)
    /**
     * Same TextColors instance as text, not a copy.
     */
    val textColors = text
    val border = BorderColors(divider)
    /**
     * Icon primary is textPrimary; the placeholder's tint is textSecondary and its background is
     * divider.
     */
    val icon = IconColors(textPrimary, PlaceholderColors(textSecondary, divider))
    val content = AccentColors(primary)
    val foreground = content
    val primaryText get() = textPrimary
    val secondaryText get() = textSecondary
    val labelSecondary get() = textSecondary
    val backgroundPrimary get() = background
    val bg get() = background
    val cardBackground get() = background
    val element get() = divider
    val iconTint get() = textSecondary
    val accent get() = primary
    val accentPrimary get() = primary
    /**
     * copy(alpha = 0.15f) keeps primary's RGB at 15% opacity; card_selected gives the same colour.
     */
    val accentQuaternary get() = primary.copy(alpha = 0.15f)
    /**
     * Sets textTertiary's alpha to 0.3, replacing its own alpha rather than multiplying it.
     */
    val tertiary30 get() = textTertiary.copy(alpha = 0.3f)
    val card_selected get() = primary.copy(alpha = 0.15f)
    val backgroundInvert get() = textPrimary
    /**
     * Fixed white, the one colour here not taken from the constructor.
     */
    val bWhite get() = Color.White
}

/** Spacing and sizes: every name the screens read, on an 8 dp grid. */
class AppDimens {
    /**
     * Base scale is 4, 8, 16, 24 and 32 dp. The aliases below are getters over it, so editing
     * spaceM moves m, medium, padding and every other alias that reads it.
     */
    val spaceXS: Dp = 4.dp
    val spaceS: Dp = 8.dp
    val spaceM: Dp = 16.dp
    val spaceL: Dp = 24.dp
    val spaceXL: Dp = 32.dp
    val xs get() = spaceXS
    val s get() = spaceS
    val m get() = spaceM
    val l get() = spaceL
    val xl get() = spaceXL
    val space8dp get() = spaceS
    val space16dp get() = spaceM
    val s8 get() = spaceS
    val s16 get() = spaceM
    val s24 get() = spaceL
    val medium get() = spaceM
    val normal get() = spaceM
    val padding get() = spaceM
    val padding1 get() = spaceS
    val padding2 get() = spaceM
    val padding3 get() = spaceL
    val paddingMedium get() = spaceM
    val paddingXLarge get() = spaceXL
    val smallPadding get() = spaceS
    val defaultPadding get() = spaceM
    val contentPadding get() = spaceM
    val spacing get() = spaceM
    val sideMedium get() = spaceM
    val marginHorizontal get() = spaceM
    val horizontalPadding get() = spaceM
    val horizontalSpacing get() = spaceM
    val verticalSpacing get() = spaceS
    val sectionSpacing get() = spaceL
    val titleHorizontalPadding get() = spaceM
    val subtitleHorizontalPadding get() = spaceM
    val xLarge get() = spaceXL
    /**
     * The only getter that returns a literal rather than another field.
     */
    val lvl3x get() = 12.dp
    val lvl4x get() = spaceM
    val lvl6x get() = spaceL
    /**
     * Stored once each. iconSize and serviceIconSize are separate fields, so changing one leaves
     * the other at 24 dp.
     */
    val iconSize: Dp = 24.dp
    val avatarSize: Dp = 72.dp
    val imageSize: Dp = 40.dp
    val itemHeight: Dp = 56.dp
    val logoSize: Dp = 72.dp
    val logoTopPadding get() = spaceXL
    val serviceIconSize: Dp = 24.dp
    val serviceIconOffset: Dp = 4.dp
    val progressSize: Dp = 48.dp
    val progressStrokeWidth: Dp = 4.dp
    val progressStroke get() = progressStrokeWidth
}

class AppStrokes(val thickness: Dp = 1.dp)

/** Text styles: every name the screens read, on the Material type scale. */
class AppTypography {
    /**
     * Base styles set only size and weight, leaving colour and font family unspecified.
     */
    val headline1 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium)
    val body = TextStyle(fontSize = 16.sp)
    val bodyMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val caption = TextStyle(fontSize = 12.sp)
    /**
     * Each alias maps a name to one base style; for example, heading1 and h1Text900 both give the
     * 28 sp bold headline1.
     */
    val h1 get() = headline1
    val heading1 get() = headline1
    val h1Text900 get() = headline1
    val headline get() = title
    val heading4 get() = title
    val title1M get() = title
    val H300 get() = title
    val body2 get() = body
    val bodyPrimary get() = body
    val bodyLong get() = body
    val bodyM get() = bodyMedium
    val bodyAction get() = bodyMedium
    val button get() = bodyMedium
    /**
     * 14 sp with the default weight, stored separately; noticeText400 reads it.
     */
    val bodySecondary = TextStyle(fontSize = 14.sp)
    val noticeText400 get() = bodySecondary
    val caption1 get() = caption
    val caption2 get() = caption
    val headerSmallCaps = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)
}

/**
 * The one AppColors instance. ThemeValues returns it, and ColorPalette uses it as both the default
 * light and the default dark set.
 */
private val lightAppColors = AppColors(
    background = Color.White, primary = Color(0xFF6200EE), secondary = Color(0xFF03DAC6),
    textPrimary = Color(0xDE000000), textSecondary = Color(0x99000000), textTertiary = Color(0x61000000),
    divider = Color(0x1F000000), warning = Color(0xFFB00020), link = Color(0xFF6200EE),
)
/**
 * Single shared instances, so AppTheme.dimens and YooTheme.spacing are the same AppDimens object.
 */
private val appDimens = AppDimens()
private val appTypography = AppTypography()
private val appStrokes = AppStrokes()

/** The theme's values, read by the auth screens under several names. */
open class ThemeValues {
    // Every getter returns a shared top-level instance, so both theme objects read identical
    // values; the many dimension names all return appDimens.
    val colors: AppColors get() = lightAppColors
    val dimens: AppDimens get() = appDimens
    val spacing get() = appDimens
    val spacings get() = appDimens
    val spaces get() = appDimens
    val space get() = appDimens
    val metrics get() = appDimens
    val specs get() = appDimens
    val dimensions get() = appDimens
    val sizes get() = appDimens
    val typography: AppTypography get() = appTypography
    val strokes: AppStrokes get() = appStrokes
    val secondaryTextColor get() = lightAppColors.textSecondary
    val previewBackgroundColor get() = lightAppColors.background
}

/**
 * Exposes the background as a property; YooTheme below offers it as a function with the same
 * value.
 */
object AppTheme : ThemeValues() {
    val backgroundColor get() = colors.background
}

object YooTheme : ThemeValues() {
    fun backgroundColor(): Color = colors.background
}

/** A colour set for light and dark mode. */
class ColorPalette(val light: AppColors = lightAppColors, val dark: AppColors = lightAppColors)

/** Wraps [content] in the Material theme. */
@Composable
fun ThemeProvider(
    palette: ColorPalette? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    /**
     * Chooses Material's built-in dark or light colours by darkTheme, which defaults to the system
     * setting. The App colour sets reach screens through AppTheme or YooTheme, not through
     * MaterialTheme.
     */
    MaterialTheme(colors = if (darkTheme) darkColors() else lightColors(), content = content)
}

/**
 * Passes palette on and keeps the system dark-mode default.
 */
@Composable
fun AppThemeProvider(palette: ColorPalette? = null, content: @Composable () -> Unit) =
    ThemeProvider(palette = palette, content = content)

/**
 * Shares its name with the YooTheme object; a call with a content lambda resolves to this
 * function, which uses ThemeProvider's defaults.
 */
@Composable
fun YooTheme(isPreview: Boolean = false, content: @Composable () -> Unit) = ThemeProvider(content = content)
