/*
 * Turns a button size and style into plain numbers for views. forSize reads container padding,
 * corner radius and icon side from the size's dimension token and the text size from its
 * typography token. forStyle picks the light or dark palette once per call and maps the style to
 * content, ripple, fill and border colours. Both are stateless, so every call rebuilds its bundle.
 */
package buttonparts

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.graphics.toArgb
import ru.renritec.common.designsystem.core.tokens.CoreColors
import ru.renritec.common.designsystem.core.tokens.darkAppColors
import ru.renritec.common.designsystem.core.tokens.lightAppColors
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import ru.renritec.common.designsystem.main.tokens.button.AppButtonDefaults
import ru.renritec.common.designsystem.main.tokens.button.AppButtonTypography

/**
 * The view-based design-system buttons' sizes and colours (written from the view AppButton's and
 * AppButtonIcon's calls), read from the design system's button tokens: sizes in dp (text in sp),
 * colours as ARGB ints of the light or dark palette the context's night mode picks, by the same
 * rules as the Compose button's [AppButtonDefaults.colors].
 */
object ButtonSpecs {

    /**
     * Container padding and corner radius of one size, in dp.
     */
    class SizeSpec(val padding: Float, val cornerRadius: Float)

    /**
     * Title text size and icon side; ButtonTextView and ButtonIconView convert these to pixels
     * with DensityUtils.dpToPx.
     */
    class SizeMetrics(val textSize: Float, val iconSize: Float)

    class SizeBundle(val spec: SizeSpec, val metrics: SizeMetrics)

    /** [stroke] is null for the styles without a border; [rippleAlpha] is the ripple's base colour. */
    class Palette(val fill: Int, val disabledFill: Int, val stroke: Int?, val rippleAlpha: Int)

    /**
     * Title colours for the enabled and the disabled button.
     */
    class TextColors(val normal: Int, val disabled: Int)

    class StyleBundle(val palette: Palette, val textColors: TextColors)

    /**
     * Dimensions come straight from the size token, but typography has its own size enum, so each
     * size is mapped by hand.
     */
    fun forSize(size: AppButtonSize): SizeBundle {
        val dimensions = AppButtonDefaults.dimensions(size)
        /**
         * The when covers all four sizes without an else, so a new AppButtonSize will not compile
         * here until it is mapped.
         */
        val typography = when (size) {
            AppButtonSize.L -> AppButtonTypography.Size.L
            AppButtonSize.M -> AppButtonTypography.Size.M
            AppButtonSize.S -> AppButtonTypography.Size.S
            AppButtonSize.XS -> AppButtonTypography.Size.XS
        }
        return SizeBundle(
            SizeSpec(dimensions.containerPadding.value, dimensions.cornerRadius.value),
            SizeMetrics(typography.font.fontSize.value, dimensions.iconSize.value),
        )
    }

    fun forStyle(style: AppButtonStyle, context: Context): StyleBundle {
        // Only the night-yes bits count as dark; an undefined or "no" night mode falls back to the
        // light palette.
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        val colors = if (night) darkAppColors() else lightAppColors()
        val content = when (style) {
            AppButtonStyle.PRIMARY -> colors.content.onControlColors.primaryInverted
            AppButtonStyle.STATIC_LIGHT -> colors.content.staticColors.primaryDark
            AppButtonStyle.SECONDARY,
            AppButtonStyle.TERTIARY,
            AppButtonStyle.OUTLINE,
            AppButtonStyle.INVERT -> colors.content.primary
        }
        val ripple = when (style) {
            // PRIMARY gets one fixed opaque ripple colour and every other style gets the other, in
            // either palette.
            AppButtonStyle.PRIMARY -> 0xFFFFFFFF.toInt()
            else -> 0xFF1C1C1E.toInt()
        }
        val background = when (style) {
            AppButtonStyle.PRIMARY -> colors.controls.primary
            AppButtonStyle.STATIC_LIGHT -> colors.controls.staticColors.primaryLight
            AppButtonStyle.SECONDARY -> colors.controls.secondary
            // TERTIARY and OUTLINE draw no fill; of these, only OUTLINE also draws a border.
            AppButtonStyle.TERTIARY,
            AppButtonStyle.OUTLINE -> CoreColors.transparent
            AppButtonStyle.INVERT -> colors.controls.invertColors.primary
        }
        // The stroke is null for every style except OUTLINE.
        val border = if (style == AppButtonStyle.OUTLINE) colors.border.secondary.toArgb() else null
        // The disabled fill and disabled text come from the palette's state colours, the same for
        // every style.
        return StyleBundle(
            Palette(
                fill = background.toArgb(),
                disabledFill = colors.controls.stateColors.disabled.toArgb(),
                stroke = border,
                rippleAlpha = ripple,
            ),
            TextColors(
                normal = content.toArgb(),
                disabled = colors.content.stateColors.disabled.toArgb(),
            ),
        )
    }
}
